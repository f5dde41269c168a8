/*
 * Prepares WindowManager parameters for a toast-style floating window and builds a styled message
 * view. The constructor fills in the layout parameters and gets the WindowManager from the
 * application context. createLoadingView returns a detached, padded TextView on a black rounded
 * background, and its RelativeLayout rules take effect only once it is added to a RelativeLayout
 * parent.
 */
package com.dalsaria.haqu.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.util.view.RoundedBackground;
import com.dalsaria.haqu.util.layout.ScreenUtil;

public class ToastWindow {
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private WindowManager windowManager;

    public ToastWindow(Context context) {
        init(context);
    }

    private void init(Context context) {
        // 设置LayoutParams(全局变量）相关参数
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 窗口高度
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT; // 窗口宽度
        // Not focusable and not touchable let key and touch input reach the windows underneath,
        // while FLAG_KEEP_SCREEN_ON keeps the display awake while the window is shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 不可聚焦
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE; // 不可触摸
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = android.R.style.Animation_Toast; // 使用默认动画
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST; // Toast类型的窗口
        layoutParams.setTitle("Toast");
        // 取得WindowManager
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static TextView createLoadingView(Context context, String text) {
        RelativeLayout contentView = new RelativeLayout(context);
        TextView tvContentView = new TextView(context);
        tvContentView.setTextSize(ScreenUtil.scaleFont(28));
        tvContentView.setTextColor(Color.WHITE);
        tvContentView.setText("正在下载所需插件，请稍等...");
        // A null text keeps the default message; any other string, even an empty one, replaces it.
        if (text != null) {
            tvContentView.setText(text);
        }
        tvContentView.setGravity(Gravity.CENTER);
        tvContentView.setPadding(ScreenUtil.scaleMin(20), ScreenUtil.scaleMin(30), ScreenUtil.scaleMin(20), ScreenUtil.scaleMin(30));
        tvContentView.setBackgroundDrawable(RoundedBackground.create(Color.BLACK, 5, 5));
        // Adding the view to a RelativeLayout gives it RelativeLayout.LayoutParams, which the cast
        // below relies on.
        contentView.addView(tvContentView);
        RelativeLayout.LayoutParams toastParams = (RelativeLayout.LayoutParams) tvContentView.getLayoutParams();
        // Places the view at the bottom, centered horizontally, with a margin of scaleMin(80)
        // above the parent's bottom edge.
        toastParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        toastParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        toastParams.bottomMargin = ScreenUtil.scaleMin(80);
        tvContentView.setLayoutParams(toastParams);
        // Detaching keeps the configured params but frees the view, because a view that still has
        // a parent cannot be added to another one.
        contentView.removeView(tvContentView);
        return tvContentView;
    }
}
