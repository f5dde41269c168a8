/*
 * Holds no constants, and its private constructor only prevents instantiation.
 */
package com.dalsaria.zenith.library.provider.dal.prefs;

public final class ZenithUserPreferenceConstants {
    private ZenithUserPreferenceConstants() {
    }

}
