/*
 * Shows and hides a view as a toast-type overlay window through the system WindowManager. A view
 * is either toggled by repeated calls or added for a set time and then removed. One
 * WindowManager.LayoutParams is filled in init and reused for every addView, so a change made by
 * one call stays for later ones. showView hands removal to a Runnable posted on the view, and only
 * the latest Runnable is kept in a field. The static helpers build a white-on-black message
 * TextView sized through Axis.
 */
package com.dalsaria.haqu.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WindowManagerUtils {
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private WindowManager mWM;
    private Runnable runnable;
    private long lastClickTime;
    public WindowManagerUtils(Context context) {
        init(context);
    }

    private void init(Context context) {
        final WindowManager.LayoutParams params = mParams;
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.WRAP_CONTENT;
        // The window takes neither focus nor touches, so input reaches whatever lies behind it,
        // and it keeps the screen on while shown.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");

        mWM = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
    
    private boolean isValide() {
        long time = System.currentTimeMillis();
        // Returns false within 1000 ms of the previous call. The time is stored even on a rejected
        // call, so calls every 500 ms keep failing after the first.
        boolean ret = time - lastClickTime < 1000 ? false : true;
        lastClickTime = time;
        return ret;
    }

    public void showOrHideView(final View view) {
        showOrHideView(view, false);
    }
    
    public void showOrHideView(final View view, boolean streachWidth) {
        if(view != null && isValide()) { //防止快速点击加载多个widget
            try {
                mParams.gravity = Gravity.CENTER;
                // An attached view is removed and a detached one added, so each accepted call
                // flips its state. WindowManager exceptions are caught and only printed.
                if(view.getParent() != null) {
                    mWM.removeView(view);
                } else {
                    if (streachWidth) {
                        // This height stays in the shared mParams, so later adds without
                        // streachWidth keep MATCH_PARENT.
                        mParams.height = LayoutParams.MATCH_PARENT;
                    } else {
                        mParams.gravity = Gravity.CENTER;
                        
                    }
                    mWM.addView(view, mParams);
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void showView(final View view, int delayTime) {
        showView(view, delayTime, false);
    }

    public void showView(final View view, int delayTime, boolean streachWidth) {
        if(view != null) {
            try {
                // An already shown view is not added again; its removal timer restarts, so
                // repeated calls extend how long it stays.
                if(view.getParent() == null) {
                    if (streachWidth) {
                        mParams.height = LayoutParams.MATCH_PARENT;
                    } else {
                        mParams.gravity = Gravity.CENTER;
                        
                    }
                    mWM.addView(view, mParams);
                    resetAndShow(view, delayTime);
                } else {
                    resetAndShow(view, delayTime);
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void resetAndShow(final View view, int delayTime) {
        // Cancels the previous task, then posts one that removes the view after delayTime ms if it
        // is still attached, so a view already hidden is not removed twice.
        if(runnable != null) {
            view.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            public void run() {
                if(view.getParent() != null) {
                    mWM.removeView(view);
                }
            }
        };
        view.postDelayed(runnable, delayTime);
    }
    
    /**
     * The returned view has no parent yet, so showView and showOrHideView will add it.
     */
    public static TextView  newTextView(Context context) {
        TextView tvMessage = new TextView(context);
        tvMessage.setTextSize(Axis.scaleTextSize(28));
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setText("正在下载所需插件，请稍等...");
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(Axis.scale(20), Axis.scale(30), Axis.scale(20), Axis.scale(30));
        tvMessage.setBackgroundDrawable(BitmapUtil.getRoundDrawable(Color.BLACK, 5, 5));
        
        return tvMessage;
    }
    
    public static TextView newTextViewWithRelativeLayout(Context context,String text) {
        RelativeLayout layout = new RelativeLayout(context);
        TextView tvMessage = new TextView(context);
        tvMessage.setTextSize(Axis.scaleTextSize(28));
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setText("正在下载所需插件，请稍等...");
        if(text!=null){
            tvMessage.setText(text);
        }
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(Axis.scale(20), Axis.scale(30), Axis.scale(20), Axis.scale(30));
        tvMessage.setBackgroundDrawable(BitmapUtil.getRoundDrawable(Color.BLACK, 5, 5));
        layout.addView(tvMessage);
        // addView without params gives the TextView RelativeLayout.LayoutParams, so this cast
        // holds. The view ends up bottom-centered, a scaled 80 above the layout's bottom.
        RelativeLayout.LayoutParams al = (RelativeLayout.LayoutParams) tvMessage.getLayoutParams();
        al.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        al.addRule(RelativeLayout.CENTER_HORIZONTAL);
        al.bottomMargin = Axis.scale(80);
        tvMessage.setLayoutParams(al);
        
        
        return tvMessage;
    }
}
