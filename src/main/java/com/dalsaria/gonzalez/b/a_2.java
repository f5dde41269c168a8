package com.dalsaria.gonzalez.b;

import android.content.Context;
import android.widget.FrameLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.LayoutHelper;

/**
 * Frame layout whose size, padding and margins are given in 1920x1080 design units and scaled to the
 * screen.
 */
public class a_2 extends FrameLayout {

    private LayoutHelper helper;

    public a_2(Context context) {
        super(context);
        initHelper();
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    private void initHelper() {
        this.helper = new LayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
