/*
 * Attaches key and focus listeners to a container so that D-pad presses move focus to configured
 * neighbours. Each request*Focus method first looks up a configured id in the Activity's decor
 * view, so the target can sit anywhere in the window. If that fails, it falls back to a View set
 * directly. Ids come from XML through loadAttributes or from setters. The returned boolean is
 * handed back by the key listener, which decides whether the press is consumed. The ratio and
 * background settings are only stored here and read back through the FocusStyle getters.
 */
package com.dalsaria.palaemon.focus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.listener.FocusChangeListener;
import com.dalsaria.palaemon.listener.FocusStyle;
import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;

public class FocusController implements FocusStyle {

    private ViewGroup rootView;
    /**
     * Found once in the constructor; it stays null when the root's context chain holds no
     * Activity, and then only the direct View fallbacks can move focus.
     */
    private View decorView;

    /**
     * View.NO_ID means unset, and the request methods then skip the id lookup.
     */
    private int leftFocusId = View.NO_ID;
    private int upFocusId = View.NO_ID;
    private int rightFocusId = View.NO_ID;
    private int downFocusId = View.NO_ID;
    /**
     * Direct fallbacks, used only when the matching id is unset or not found in the window.
     */
    private View leftView;
    private View rightView;
    private View upView;
    private View downView;

    private FocusChangeListener focusChangeListener;
    private OnPalaemonKeyListener keyEventListener;

    //焦点相关
    private FocusBackground focusBgRes;
    /**
     * Defaults to 1; both XML attributes and setFocusRatio overwrite it, and the last writer wins.
     */
    private float focusRatio = 1f;

    /**
     * 为rootView设置方向键与焦点变化的监听
     *
     * @param rootView 需要处理焦点的容器
     */
    public FocusController(ViewGroup rootView) {
        this.rootView = rootView;
        // A View holds one key listener, so this replaces any listener already set on rootView.
        this.rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled; the matching ACTION_UP falls through to false.
                // Auto-repeat while a key is held arrives as further ACTION_DOWN events, so each
                // repeat moves focus again.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (keyEventListener != null) {
                                // The external listener is told before focus moves, whether or not
                                // a target exists, and its result is ignored.
                                keyEventListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_LEFT, event);
                            }
                            // Returning true consumes the key and stops the system's own focus
                            // search; false lets the framework pick the next view.
                            return requestLeftFocus();
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (keyEventListener != null) {
                                keyEventListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_RIGHT, event);
                            }
                            return requestRightFocus();
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (keyEventListener != null) {
                                keyEventListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_UP, event);
                            }
                            return requestUpFocus();
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (keyEventListener != null) {
                                keyEventListener.onPalaemonKeyListener(v, KeyEvent.KEYCODE_DPAD_DOWN, event);
                            }
                            return requestDownFocus();
                    }
                }
                // Keys other than the four D-pad directions are never consumed here.
                return false;
            }
        });

        // This also replaces any focus-change listener already on rootView; changes are forwarded
        // only while a FocusChangeListener is set.
        this.rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });

        // The instanceof test also covers the null that findActivity returns when no Activity is
        // found.
        Context context = findActivity(this.rootView);
        if (context instanceof Activity) {
            // The decor view is the window's top view, so an id lookup reaches views outside
            // rootView too.
            this.decorView = ((Activity) context).getWindow().getDecorView();
        }
    }

    /**
     * 设置按键监听
     */
    public void setKeyEventListener(OnPalaemonKeyListener keyEventListener) {
        this.keyEventListener = keyEventListener;
    }

    /**
     * 加载xml中的属性
     */
    public void loadAttributes(Context context, AttributeSet attrs) {
        // Each current field value is passed as the default, so attributes absent in XML keep
        // whatever was already set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {
            leftFocusId = a.getResourceId(R.styleable.PalaemonView_pal_focus_left_id, leftFocusId);
            rightFocusId = a.getResourceId(R.styleable.PalaemonView_pal_focus_right_id, rightFocusId);
            upFocusId = a.getResourceId(R.styleable.PalaemonView_pal_focus_up_id, upFocusId);
            downFocusId = a.getResourceId(R.styleable.PalaemonView_pal_focus_down_id, downFocusId);
            focusRatio = a.getFloat(R.styleable.PalaemonView_pal_focus_ratio, focusRatio);
            focusRatio = a.getFloat(R.styleable.PalaemonView_pal_focus_dimen_ratio, focusRatio); //focus_dimen_ratio配置时覆盖focus_ratio
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if a lookup throws.
            a.recycle();
        }
    }

    /**
     * 设置焦点变化监听
     */
    public void setFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * 主动请求左边的焦点
     */
    public boolean requestLeftFocus() {
        // Id lookup wins over leftView. For example, if leftFocusId is set but no view with that
        // id is in the window, the first test fails and leftView is tried instead.
        if (rootView != null && decorView != null && leftFocusId != View.NO_ID && decorView.findViewById(leftFocusId) != null) {
            View leftFocus = decorView.findViewById(leftFocusId);
            // The target is made focusable first so that requestFocus is not refused for a
            // non-focusable view.
            leftFocus.setFocusable(true);
            // The direction hint lets a ViewGroup target choose which child takes focus.
            leftFocus.requestFocus(View.FOCUS_LEFT);
            // True means a target was found and asked for focus; the result of requestFocus itself
            // is not checked.
            return true;
        } else if (rootView != null && leftView != null) {
            leftView.setFocusable(true);
            leftView.requestFocus(View.FOCUS_LEFT);
            return true;
        }
        return false;
    }

    /**
     * 主动请求上边的焦点
     */
    public boolean requestUpFocus() {
        // Same order as requestLeftFocus: a window-wide id lookup first, then the upView fallback.
        if (rootView != null && decorView != null && upFocusId != View.NO_ID && decorView.findViewById(upFocusId) != null) {
            View upFocus = decorView.findViewById(upFocusId);
            upFocus.setFocusable(true);
            upFocus.requestFocus(View.FOCUS_UP);
            return true;
        } else if (rootView != null && upView != null) {
            upView.setFocusable(true);
            upView.requestFocus(View.FOCUS_UP);
            return true;
        }
        return false;
    }

    /**
     * 主动请求右边的焦点
     */
    public boolean requestRightFocus() {
        // Same order as requestLeftFocus, using rightFocusId and then rightView.
        if (rootView != null && decorView != null && rightFocusId != View.NO_ID && decorView.findViewById(rightFocusId) != null) {
            View rightFocus = decorView.findViewById(rightFocusId);
            rightFocus.setFocusable(true);
            rightFocus.requestFocus(View.FOCUS_RIGHT);
            return true;
        } else if (rootView != null && rightView != null) {
            rightView.setFocusable(true);
            rightView.requestFocus(View.FOCUS_RIGHT);
            return true;
        }
        return false;
    }

    /**
     * 主动请求下边的焦点
     */
    public boolean requestDownFocus() {
        // Same order as requestLeftFocus, using downFocusId and then downView.
        if (rootView != null && decorView != null && downFocusId != View.NO_ID && decorView.findViewById(downFocusId) != null) {
            View rightFocus = decorView.findViewById(downFocusId);
            rightFocus.setFocusable(true);
            rightFocus.requestFocus(View.FOCUS_DOWN);
            return true;
        } else if (rootView != null && downView != null) {
            downView.setFocusable(true);
            downView.requestFocus(View.FOCUS_DOWN);
            return true;
        }
        return false;
    }

    public void setLeftFocusId(int leftFocusId) {
        // Overrides any XML value; pass View.NO_ID to make requestLeftFocus use the direct
        // leftView instead.
        if (rootView != null) {
            this.leftFocusId = leftFocusId;
        }
    }

    /**
     * 设置左边的焦点View
     */
    public void setLeftFocus(View view) {
        // Takes effect only while leftFocusId is unset or its view is absent from the window.
        if (rootView != null) {
            leftView = view;
        }
    }

    public void setRightFocusId(int rightFocusId) {
        if (rootView != null) {
            this.rightFocusId = rightFocusId;
        }
    }

    /**
     * 设置右边的焦点View
     */
    public void setRightFocus(View view) {
        // Used by requestRightFocus only when the right id lookup finds nothing.
        if (rootView != null) {
            rightView = view;
        }
    }

    public void setUpFocusId(int upFocusId) {
        if (rootView != null) {
            this.upFocusId = upFocusId;
        }
    }

    /**
     * 设置上边的焦点View
     */
    public void setUpFocus(View view) {
        // Used by requestUpFocus only when the up id lookup finds nothing.
        if (rootView != null) {
            upView = view;
        }
    }

    public void setDownFocusId(int downFocusId) {
        if (rootView != null) {
            this.downFocusId = downFocusId;
        }
    }

    /**
     * 设置下边的焦点View
     */
    public void setDownFocus(View view) {
        // Used by requestDownFocus only when the down id lookup finds nothing.
        if (rootView != null) {
            downView = view;
        }
    }

    public void setFocusRatio(float focusRatio) {
        // A later loadAttributes call keeps this value unless the XML sets one of the two ratio
        // attributes.
        this.focusRatio = focusRatio;
    }


    @Override
    public FocusBackground getOnFocusBgRes() {
        // Null until setFocusBgRes is called.
        return focusBgRes;
    }

    public void setFocusBgRes (FocusBackground focusBgRes) {
        this.focusBgRes = focusBgRes;
    }

    @Override
    public float getOnFocusRatio() {
        return focusRatio;
    }

    /**
     * Walks down the chain of base contexts. For example, a view inflated with a
     * ContextThemeWrapper around an Activity fails the first check, and getBaseContext then yields
     * the Activity.
     */
    private Activity findActivity(View view) {
        Context context = view.getContext();

        // The loop ends at the first context that is not a ContextWrapper; reaching it without an
        // Activity gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

}
