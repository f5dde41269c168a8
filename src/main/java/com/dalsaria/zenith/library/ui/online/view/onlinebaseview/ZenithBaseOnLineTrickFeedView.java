/*
 * Abstract base for the online feed views, built on ZenithAutoView. The Context-only constructor
 * hides the view with GONE, while the AttributeSet constructors keep the inherited visibility.
 * Subclasses load their content in request from a non-null timeline entry, and the attach and
 * detach overrides only call the parent.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinebaseview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.ZenithAutoView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;

public abstract class ZenithBaseOnLineTrickFeedView extends ZenithAutoView {

    public ZenithBaseOnLineTrickFeedView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public ZenithBaseOnLineTrickFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithBaseOnLineTrickFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void request(@NonNull ZenithOnLineTimeLine onLineTimeLine);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
