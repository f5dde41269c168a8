/*
 * Shadows Resources.getBoolean so the framework's config_defaultInTouchMode reads false, while
 * every other boolean comes from the real resources.
 */
package com.dalsaria.haqu;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test shadow: the display starts out of touch mode, as a TV's does (its system setting
 * config_defaultInTouchMode is false there; Robolectric's is a phone's).
 */
@Implements(Resources.class)
public class TvTouchMode extends ShadowResources {
    @RealObject
    private Resources resources;

    @Implementation
    protected boolean getBoolean(int id) {
        if (id == Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android")) {
            return false;
        }
        // The @Direct reflector calls the real getBoolean, bypassing this shadow so the call does
        // not recurse into itself.
        return reflector(ResourcesReflector.class, resources).getBoolean(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
