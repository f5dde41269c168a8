/*
 * Radio group that passes its layout params through a LayoutHelper before storing them and reads
 * XML attributes after making the helper.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.widget.RadioGroup;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.LayoutHelper;

/**
 * Radio group whose size, padding and margins are given in 1920x1080 design units and scaled to the
 * screen.
 */
public class GonRadioGroup extends RadioGroup {

    private LayoutHelper helper;

    public GonRadioGroup(Context context) {
        super(context);
        initHelper();
    }

    /**
     * RadioGroup has only this and the one-argument constructor, so there is no three-argument
     * form here.
     */
    public GonRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    private void initHelper() {
        this.helper = new LayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper goes first so its changes to params are in place when the group stores them.
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
