/*
 * An abstract RelativeLayout that also carries the ViewMarker interface and offers the three
 * standard View constructors, so subclasses can be built in code or inflated from XML.
 */
package com.dalsaria.haqu.ui.remotepush.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalsaria.mvparchitecture.base.ViewMarker;

/**
 * 快传页面各视图的基类
 */
public abstract class RemotePushLayout extends RelativeLayout implements ViewMarker {

    public RemotePushLayout(Context context) {
        super(context);
    }

    /**
     * The two- and three-argument forms are the ones layout inflation and styled inflation call.
     */
    public RemotePushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemotePushLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
