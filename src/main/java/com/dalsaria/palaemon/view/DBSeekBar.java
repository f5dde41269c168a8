/*
 * A seek bar that attaches a LayoutHelper to itself in every constructor, lets the helper read the
 * XML attributes when there are any, and passes every new set of layout params through the helper
 * first.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.LayoutHelper;

/**
 * Seek bar sized in design units.
 */
public class DBSeekBar extends AppCompatSeekBar {

    private LayoutHelper helper;

    /**
     * With no attributes there is nothing for the helper to read.
     */
    public DBSeekBar(Context context) {
        super(context);
        initHelper();
    }

    public DBSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    public DBSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    private void initHelper() {
        this.helper = new LayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper runs before the superclass stores the params, so any change it makes to them
        // is what gets stored.
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
