/*
 * Text view that swaps its drawable on focus. Every constructor registers the view as its own
 * focus listener. Each focus change then hands the focused or the unfocused drawable to
 * ZenithResUtil.setDrawable.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * 用户评论（Item）
 */

public class ZenithOnlineCommentItemTextView extends XZenithTextView implements View.OnFocusChangeListener {

    private Drawable focusedDrawable;
    private Drawable unFocusedDrawable;

    public ZenithOnlineCommentItemTextView(Context context) {
        super(context);
        initData();
    }

    public ZenithOnlineCommentItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ZenithOnlineCommentItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        // The view holds only one focus listener, so any later setOnFocusChangeListener call
        // replaces this one and stops the drawable swapping.
        setOnFocusChangeListener(this);
    }

    /**
     * The drawable is only stored here and is first applied on the next focus gain.
     */
    public void setFocusedDrawable(Drawable focusedDrawable) {
        this.focusedDrawable = focusedDrawable;
    }

    public void setUnFocusedDrawable(Drawable unFocusedDrawable) {
        this.unFocusedDrawable = unFocusedDrawable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The drawable is passed as is, even when its setter was never called and it is still
            // null.
            ZenithResUtil.setDrawable(this, focusedDrawable);
        } else {
            ZenithResUtil.setDrawable(this, unFocusedDrawable);
        }
    }
}
