/*
 * A ViewPager with a switch that turns off its own key handling, so keys it would otherwise use go
 * on through normal dispatch.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * View pager whose left and right keys can be kept from turning the page, so they move the focus
 * instead.
 */
public class DBViewPager extends ViewPager {

    private boolean disableKeyEvent;

    public DBViewPager(Context context) {
        super(context);
    }

    public DBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableKeyEvent(boolean disableKeyEvent) {
        this.disableKeyEvent = disableKeyEvent;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // When disabled, super is never called and false is returned, so the pager neither turns a
        // page nor consumes the key.
        return !disableKeyEvent && super.executeKeyEvent(event);
    }
}
