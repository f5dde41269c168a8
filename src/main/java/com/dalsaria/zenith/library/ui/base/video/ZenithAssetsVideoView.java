/*
 * Frame layout whose three constructors forward their arguments unchanged to XZenithFrameLayout;
 * the class adds no fields and no behaviour of its own.
 */
package com.dalsaria.zenith.library.ui.base.video;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.XZenithFrameLayout;

public class ZenithAssetsVideoView extends XZenithFrameLayout {

    public ZenithAssetsVideoView(Context context) {
        super(context);
    }

    public ZenithAssetsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithAssetsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
    }


}
