/*
 * Progress bar that hands its layout params to a LayoutHelper before storing them; XML attributes
 * are read as soon as the helper exists.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.widget.ProgressBar;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.LayoutHelper;

/**
 * Progress bar whose size, padding and margins are given in 1920x1080 design units and scaled to the
 * screen.
 */
public class BaseProgressBar extends ProgressBar {

    /**
     * Built in every constructor after the superclass constructor returns, so it is still null
     * while that constructor runs.
     */
    private LayoutHelper helper;

    public BaseProgressBar(Context context) {
        super(context);
        initHelper();
    }

    public BaseProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    public BaseProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    private void initHelper() {
        this.helper = new LayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper sees the params first, so any change it makes is in place before the view
        // stores them and lays out.
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
