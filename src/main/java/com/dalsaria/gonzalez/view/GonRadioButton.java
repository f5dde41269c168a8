/*
 * Radio button whose layout params pass through a TextLayoutHelper before being stored; XML
 * attributes are read as soon as that helper exists.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.widget.RadioButton;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.TextLayoutHelper;

/**
 * Radio button whose size, padding and margins are given in 1920x1080 design units and scaled to the
 * screen.
 */
public class GonRadioButton extends RadioButton {

    /**
     * Assigned only after the superclass constructor has finished, so it is null during that
     * constructor.
     */
    private TextLayoutHelper helper;

    public GonRadioButton(Context context) {
        super(context);
        initHelper();
    }

    public GonRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    public GonRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    private void initHelper() {
        this.helper = new TextLayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper must see params before super stores them, so its changes are part of what the
        // button lays out with.
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
