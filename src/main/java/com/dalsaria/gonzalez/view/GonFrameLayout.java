/*
 * Frame layout that runs its layout params through a LayoutHelper before storing them; attributes
 * from XML are read once the helper is built.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.LayoutHelper;

/**
 * Frame layout whose size, padding and margins are given in 1920x1080 design units and scaled to the
 * screen.
 */
public class GonFrameLayout extends FrameLayout {

    private LayoutHelper helper;

    /**
     * No attributes come with this constructor, so the helper is made but has nothing to read.
     */
    public GonFrameLayout(Context context) {
        super(context);
        initHelper();
    }

    public GonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    public GonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    private void initHelper() {
        this.helper = new LayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper acts first, so whatever it changes in params is in place before the layout
        // keeps them and requests layout.
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
