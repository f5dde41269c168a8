/*
 * A ViewPager whose page changes only through code, without animation or user paging.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * 不能滑动的 ViewPager：页面只随菜单切换，不响应触摸滑动和方向键翻页
 */
public class NotScrollTvViewPager extends ViewPager {

    public NotScrollTvViewPager(Context context) {
        super(context);
    }

    public NotScrollTvViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting lets child views receive every touch event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Returning false leaves arrow and Tab keys to normal focus movement instead of paging.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces an instant jump; calling setCurrentItem(int, boolean) directly can still animate.
        super.setCurrentItem(item, false);
    }
}
