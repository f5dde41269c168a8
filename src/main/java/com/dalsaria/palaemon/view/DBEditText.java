/*
 * An AppCompatEditText whose TextLayoutHelper reads the view's layout attributes and adjusts every
 * LayoutParams passed to it.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.TextLayoutHelper;

/**
 * Edit text sized in design units.
 */
public class DBEditText extends AppCompatEditText {

    private TextLayoutHelper helper;

    public DBEditText(Context context) {
        super(context);
        // This constructor has no attributes, so the helper reads none.
        initHelper();
    }

    public DBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        // The helper must exist before readAttributes is called, hence initHelper first.
        helper.readAttributes(context, attrs);
    }

    public DBEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    private void initHelper() {
        this.helper = new TextLayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper changes params before the super call stores them, so the view keeps the
        // adjusted values.
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
