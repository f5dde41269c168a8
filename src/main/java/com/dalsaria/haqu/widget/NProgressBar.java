/*
 * Shows an indeterminate spinner in the platform's large progress bar style, passed as the default
 * style attribute so XML attributes can still override it.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈进度条
 */
public class NProgressBar extends ProgressBar {

    public NProgressBar(Context context) {
        this(context, null);
    }

    public NProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleLarge);
        setIndeterminate(true);
    }
}
