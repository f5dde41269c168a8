/*
 * Check box whose layout params go through a TextLayoutHelper before being stored, and whose XML
 * attributes are read right after the helper is made.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.widget.CheckBox;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.TextLayoutHelper;

/**
 * Check box whose size, padding and margins are given in 1920x1080 design units and scaled to the
 * screen.
 */
public class GonCheckBox extends CheckBox {

    /**
     * Null until the superclass constructor has returned, since every constructor creates it only
     * afterwards.
     */
    private TextLayoutHelper helper;

    public GonCheckBox(Context context) {
        super(context);
        initHelper();
    }

    public GonCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    public GonCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    private void initHelper() {
        this.helper = new TextLayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Runs before super.setLayoutParams so any change the helper makes to params is already
        // there when the view stores them.
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
