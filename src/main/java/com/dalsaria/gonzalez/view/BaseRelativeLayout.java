/*
 * Relative layout that passes its layout params through a LayoutHelper before storing them and
 * reads its XML attributes once the helper exists.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.LayoutHelper;

/**
 * Relative layout whose size, padding and margins are given in 1920x1080 design units and scaled to the
 * screen.
 */
public class BaseRelativeLayout extends RelativeLayout {

    private LayoutHelper helper;

    /**
     * Without an AttributeSet there is nothing to read, so only the helper is made.
     */
    public BaseRelativeLayout(Context context) {
        super(context);
        initHelper();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    private void initHelper() {
        this.helper = new LayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Helper first, so its changes to params are in place before the layout stores them.
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * Forwards a design-unit top margin to the helper; the layout keeps no value of its own.
     */
    public void setGonMarginTop(int top) { helper.setMarginTop(top); }
}
