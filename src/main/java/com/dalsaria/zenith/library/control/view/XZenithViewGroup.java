/*
 * Deprecated subclass of GonViewGroup that adds nothing; its three constructors forward straight
 * to the matching parent constructors.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonViewGroup;

@Deprecated
public class XZenithViewGroup extends GonViewGroup {

    public XZenithViewGroup(Context context) {
        super(context);
    }

    public XZenithViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
