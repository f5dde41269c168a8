/*
 * Subclass of DBSeekBar that adds no fields or overrides; each constructor only forwards to the
 * matching parent constructor.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.DBSeekBar;

public class XZenithSeekBar extends  DBSeekBar {


    public XZenithSeekBar(Context context) {
        super(context);
    }

    public XZenithSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
