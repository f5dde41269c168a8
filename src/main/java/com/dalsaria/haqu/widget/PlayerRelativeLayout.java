/*
 * A RelativeLayout for the player container that adds no behaviour, so it lays out exactly like
 * its parent class.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 播放器所在的容器布局
 */
public class PlayerRelativeLayout extends RelativeLayout {

    public PlayerRelativeLayout(Context context) {
        super(context);
    }

    public PlayerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
