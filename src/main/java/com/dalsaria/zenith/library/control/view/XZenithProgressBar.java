/*
 * Deprecated progress bar that adds no behavior of its own: each of the three constructors only
 * passes its arguments on to BaseProgressBar.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.BaseProgressBar;

@Deprecated
public class XZenithProgressBar extends BaseProgressBar {


    public XZenithProgressBar(Context context) {
        super(context);
    }

    public XZenithProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
