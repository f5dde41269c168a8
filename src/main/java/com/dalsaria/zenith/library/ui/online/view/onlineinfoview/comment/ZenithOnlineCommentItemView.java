/*
 * Layout for one comment item that stores focused and unfocused drawables and forwards focus
 * changes to an optional listener. Setting the focused drawable applies it at once, while the
 * unfocused one is only stored. The empty initData never registers the view as its own focus
 * listener, so onFocusChange runs only if a caller registers it.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * 用户评论（Item）
 */

public class ZenithOnlineCommentItemView extends XZenithRelativeLayout implements View.OnFocusChangeListener {

    // <Drawable>
    private Drawable focusedDrawable;
    /**
     * Kept but never applied by the code shown here.
     */
    private Drawable unFocusedDrawable;
    // listener
    private OnlineCommentItemViewListener onlineCommentItemViewListener;

    public ZenithOnlineCommentItemView(Context context) {
        super(context);
        initData();
    }

    public ZenithOnlineCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ZenithOnlineCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
    }

    public void setFocusedDrawable(Drawable focusedDrawable) {
        this.focusedDrawable = focusedDrawable;
        // Applied immediately, so the view shows the focused look from the moment this is set,
        // whatever its focus state.
        ZenithResUtil.setDrawable(this, focusedDrawable);
    }

    public void setUnFocusedDrawable(Drawable unFocusedDrawable) {
        this.unFocusedDrawable = unFocusedDrawable;
    }

    public void setOnlineCommentItemViewListener(OnlineCommentItemViewListener onlineCommentItemViewListener) {
        this.onlineCommentItemViewListener = onlineCommentItemViewListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With no listener set, focus changes are dropped. This method never swaps the stored
        // drawables itself.
        if (onlineCommentItemViewListener != null) {
            onlineCommentItemViewListener.onOnlineCommentItemViewFocusedChanged(v, hasFocus);
        }
    }

    /**
     * Callback that receives the view and its new focus state, so the owner decides how the item
     * reacts.
     */
    public interface OnlineCommentItemViewListener {
        void onOnlineCommentItemViewFocusedChanged(View v, boolean hasFocus);
    }
}
