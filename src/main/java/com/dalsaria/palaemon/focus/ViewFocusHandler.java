/*
 * Gives a view fixed D-pad neighbours. The constructor puts its own key and focus-change listeners
 * on the view, replacing any set before. On a D-pad key down it notifies the
 * OnPalaemonKeyListener, then moves focus to that direction's neighbour. The neighbour is found by
 * id in the Activity's decor view, or else is a View set directly. Ids come from XML through
 * loadAttributes or from the setters, and the stored ratio and background are read through
 * FocusProperties.
 */
package com.dalsaria.palaemon.focus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.listener.FocusChangeListener;
import com.dalsaria.palaemon.listener.FocusProperties;
import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;

/**
 * focus控制需要用到AttributeSet
 */

public class ViewFocusHandler implements FocusProperties {

    //用以获取id
    private View decorView;
    //用以控制focus
    private View view;

    /**
     * -1 marks a direction with no neighbour id. The ratio default of 1.0f means no scaling, as
     * FocusDrawer.focusOn skips ratios of 0 and 1.
     */
    private int leftId = -1, upId = -1, rightId = -1, downId = -1;
    private float focusRatio = 1.0f;
    private View leftView, upView, rightView, downView;

    private FocusBackground focusBgRes;
    private FocusChangeListener focusChangeListener;
    private OnPalaemonKeyListener keyListener;

    public ViewFocusHandler(View view) {
        this.view = view;
        View.OnKeyListener onKeyListener = new View.OnKeyListener() {
            // Returns the move's result, so the key is consumed only when a neighbour took focus;
            // otherwise Android's own focus search runs. Key-up events and other keys are not
            // consumed, and the key listener hears the key even when no neighbour is set.
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (keyListener != null)
                                keyListener.onPalaemonKeyListener(view, KeyEvent.KEYCODE_DPAD_UP, event);
                            return moveFocusUp();
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (keyListener != null)
                                keyListener.onPalaemonKeyListener(view, KeyEvent.KEYCODE_DPAD_DOWN, event);
                            return moveFocusDown();
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (keyListener != null)
                                keyListener.onPalaemonKeyListener(view, KeyEvent.KEYCODE_DPAD_LEFT, event);
                            return moveFocusLeft();
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (keyListener != null)
                                keyListener.onPalaemonKeyListener(view, KeyEvent.KEYCODE_DPAD_RIGHT, event);
                            return moveFocusRight();
                    }
                    return false;

                }
                return false;
            }
        };
        this.view.setOnKeyListener(onKeyListener);
        this.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (focusChangeListener != null)
                    focusChangeListener.onFocusChange(view, hasFocus);
            }
        });

        // decorView stays null when the view's context does not lead to an Activity. Then id
        // neighbours are never looked up, and only Views set directly work.
        Activity activity = findActivity(view);
        if (activity instanceof Activity) {
            decorView = ((Activity) activity).getWindow().getDecorView();
        }

    }

    /**
     * Each attribute falls back to the current value, so missing ones change nothing.
     * pal_focus_dimen_ratio is read second and wins when both are present, and recycle runs in
     * finally even if reading fails.
     */
    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {
            leftId = array.getResourceId(R.styleable.PalaemonView_pal_focus_left_id, leftId);
            rightId = array.getResourceId(R.styleable.PalaemonView_pal_focus_right_id, rightId);
            upId = array.getResourceId(R.styleable.PalaemonView_pal_focus_up_id, upId);
            downId = array.getResourceId(R.styleable.PalaemonView_pal_focus_down_id, downId);

            focusRatio = array.getFloat(R.styleable.PalaemonView_pal_focus_ratio, focusRatio);
            //pal_focus_dimen_ratio优先
            focusRatio = array.getFloat(R.styleable.PalaemonView_pal_focus_dimen_ratio, focusRatio);
        } finally {
            array.recycle();
        }
    }

    public void requestFocus() {
        if (view != null) {
            view.requestFocus();
        }
    }

    /**
     * An id neighbour found in the window takes precedence over a directly set View. The target is
     * made focusable first so even a non-focusable view can take focus, and the direction is
     * passed as a hint. Returns false when neither is set, leaving the key unconsumed.
     */
    public boolean moveFocusLeft() {
        boolean success = true;
        if (view != null && decorView != null && leftId != -1 && decorView.findViewById(leftId) != null) {
            View v = decorView.findViewById(leftId);
            v.setFocusable(true);
            v.requestFocus(View.FOCUS_LEFT);
        } else if (view != null && leftView != null) {
            leftView.setFocusable(true);
            leftView.requestFocus(View.FOCUS_LEFT);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Works like moveFocusLeft, using the up neighbours and FOCUS_UP.
     */
    public boolean moveFocusUp() {
        boolean success = true;
        if (view != null && decorView != null && upId != -1 && decorView.findViewById(upId) != null) {
            View v = decorView.findViewById(upId);
            v.setFocusable(true);
            v.requestFocus(View.FOCUS_UP);
        } else if (view != null && upView != null) {
            upView.setFocusable(true);
            upView.requestFocus(View.FOCUS_UP);
        } else {
            success = false;
        }
        return success;
    }

    public boolean moveFocusRight() {
        boolean success = true;
        if (view != null && decorView != null && rightId != -1 && decorView.findViewById(rightId) != null) {
            View v = decorView.findViewById(rightId);
            v.setFocusable(true);
            v.requestFocus(View.FOCUS_RIGHT);
        } else if (view != null && rightView != null) {
            rightView.setFocusable(true);
            rightView.requestFocus(View.FOCUS_RIGHT);
        } else {
            success = false;
        }
        return success;
    }

    public boolean moveFocusDown() {
        boolean success = true;
        if (view != null && decorView != null && downId != 0 && decorView.findViewById(downId) != null) {
            View v = decorView.findViewById(downId);
            v.setFocusable(true);
            v.requestFocus(View.FOCUS_DOWN);
        } else if (view != null && downView != null) {
            downView.setFocusable(true);
            downView.requestFocus(View.FOCUS_DOWN);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * The neighbour setters do nothing when the handler was built with a null view.
     */
    public void setLeftId(int leftId) {
        if (view != null)
            this.leftId = leftId;
    }

    public void setLeftView(View leftView) {
        if (view != null)
            this.leftView = leftView;
    }

    public void setRightId(int rightId) {
        if(view != null)
            this.rightId = rightId;
    }

    public void setRightView(View rightView) {
        if (view != null)
            this.rightView = rightView;
    }

    public void setUpId(int upId) {
        if(view != null)
            this.upId = upId;
    }

    public void setUpView(View upView) {
        if(view != null)
            this.upView = upView;
    }

    public void setDownId(int downId) {
        if (view != null)
            this.downId = downId;
    }

    public void setDownView(View downView) {
        if (view != null)
            this.downView = downView;
    }

    public void setFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setKeyListener(OnPalaemonKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setFocusRatio(float focusRatio) {
        this.focusRatio = focusRatio;
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusBgRes;
    }

    public void setFocusBgRes(FocusBackground focusBgRes) {
        this.focusBgRes = focusBgRes;
    }

    @Override
    public float getOnFocusRatio() {
        return focusRatio;
    }

    /**
     * Walks down the ContextWrapper chain, through theme wrappers for example, until it finds an
     * Activity, and returns null if the chain ends first.
     */
    private Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
