/*
 * Throttles repeated key presses on a vertical grid: a key-down arriving less than keyInterval ms
 * after the last accepted one is consumed before the IME and the grid see it. Key-up and other
 * actions always pass through. The two setters switch the throttle off or change its interval.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import com.dalsaria.palaemon.layout.DBVerticalGridView;

/**
 * 控制按键按下速度
 */
public class HQVerticalRecyclerView extends DBVerticalGridView {
    private long keyInterval = 120;
    private long lastKeyTime;
    private boolean useOriginKeyDownTime = true;

    public HQVerticalRecyclerView(Context context) {
        super(context);
    }

    public HQVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HQVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.d("test", getClass().getName() + "---------------parent");
        }
        // The tag line above logs every key-down, even ones that are then dropped.
        if (event.getAction() == KeyEvent.ACTION_DOWN && useOriginKeyDownTime) {
            long curKeyTime = System.currentTimeMillis();
            // With 120 ms, downs at 1000, 1080 and 1130 ms: 1080 is dropped (80 < 120), and 1130
            // passes because the gap is measured from 1000, the last accepted time, not from the
            // dropped press.
            if (curKeyTime - lastKeyTime < keyInterval) {
                return true;
            }
            lastKeyTime = curKeyTime;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public void setUseOriginKeyDownTime(boolean useOriginKeyDownTime) {
        this.useOriginKeyDownTime = useOriginKeyDownTime;
    }

    @Override
    public void setOnKeyInterval(long mOnKeyInterval) {
        this.keyInterval = mOnKeyInterval;
    }
}
