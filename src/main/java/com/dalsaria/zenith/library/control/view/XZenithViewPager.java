/*
 * View pager whose swipe paging can be switched off at any time with setNoScroll.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalsaria.palaemon.layout.DBViewPager;

public class XZenithViewPager extends DBViewPager {

    private boolean noScroll = false;

    public XZenithViewPager(Context context) {
        super(context);
    }

    public XZenithViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // With noScroll set, both touch handlers return false, so the pager neither intercepts nor
        // consumes touches and cannot be swiped, while its children still receive them.
        return noScroll ? false : super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return noScroll ? false : super.onInterceptTouchEvent(motionEvent);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
