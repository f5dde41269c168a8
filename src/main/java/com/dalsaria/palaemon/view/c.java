package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image button sized in design units, with palaemon D-pad focus.
 */
public class c extends DBImageView {

    public c(Context context) {
        this(context, null);
    }

    public c(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.imageButtonStyle);
    }

    public c(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
