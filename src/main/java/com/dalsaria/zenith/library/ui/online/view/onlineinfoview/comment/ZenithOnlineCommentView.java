/*
 * Builds a comment bar with a back button, a toggle button and a horizontal list of comment
 * entries that the toggle shows or hides. Clicking the toggle runs switchContentStatus, which
 * flips commentOpened, swaps the label, icons and background, starts the animator and then tells
 * the listener the new state. Item clicks travel from each list cell through the holder owner into
 * onSelfCommentItemClick and on to OnOnlineCommentViewListener. Right from the toggle enters the
 * list only while it is open; otherwise that key, like right at the list's edge, is handed to the
 * listener.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.palaemon.focus.RecyclerFocusHandler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithHorizontalRecyclerView;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.adapter.ZenithOnlineCommentViewHolderOwner;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.helper.ZenithOnlineCommentViewAnimator;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.wangjie.seizerecyclerview.a.c;

import java.util.List;

public class ZenithOnlineCommentView extends XZenithRelativeLayout implements View.OnClickListener,
        RecyclerFocusHandler.OnEdgeKeyListener,
        ZenithOnlineCommentItemView.OnlineCommentItemViewListener,
        ZenithOnlineCommentViewHolderOwner.OnOnlineCommentViewHolderOwnerListener {
    private ZenithOnlineCommentItemView backOCI, showContentOCI;
    private XZenithImageView leftIconIv, rightIconIv;
    private XZenithTextView showContentTv;
    private XZenithView commentBgV;
    private XZenithHorizontalRecyclerView commentContentRv;

    //adapter
    private c<ZenithOnlineSelfComment> commentSeizeAdapter;

    /**
     * Starts false, so the first toggle opens the list; only switchContentStatus changes it, and
     * the toggle's key handler reads it to decide where right goes.
     */
    private boolean commentOpened;
    private OnOnlineCommentViewListener onOnlineCommentViewListener;
    private Drawable focusedBgDrawable;
    private Drawable unFocusedBgDrawable;
    /**
     * Its isAnimationRunning state gates switchContentStatus, so a second toggle cannot start
     * mid-animation.
     */
    private ZenithOnlineCommentViewAnimator onlineCommentViewAnimator;

    public ZenithOnlineCommentView(Context context) {
        super(context);
        initData();
    }

    public ZenithOnlineCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ZenithOnlineCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    /**
     * Shared by all three constructors, so every construction path inflates the layout and wires
     * focus; the findViewById lookups must follow inflate because the children exist only after
     * it.
     */
    private void initData() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZenithResUtil.px2GonY(160)));
        inflate(getContext(), R.layout.zenith_comment_view_online, this);
        commentContentRv = findViewById(R.id.comment_view_online_comment_content_hrv);
        commentBgV = findViewById(R.id.comment_view_online__bg);
        backOCI = findViewById(R.id.comment_view_online_back_rl);
        showContentTv = findViewById(R.id.comment_view_online_comment_show_content_tv);
        leftIconIv = findViewById(R.id.comment_view_online_comment_left_iv);
        rightIconIv = findViewById(R.id.comment_view_online_comment_right_iv);
        showContentOCI = findViewById(R.id.comment_view_online_comment_show_content_civ);

        // Both buttons share this click listener, and onClick tells them apart by identity.
        backOCI.setOnClickListener(this);
        showContentOCI.setOnClickListener(this);


        //设置背景
        backOCI.setFocusedDrawable(ZenithGlideHelper.generateButtonGradientDrawable(
                ScreenAdapter.scaleUniform(50),
                R.color.online_barrage_comment_start_color,
                R.color.online_barrage_comment_end_color,
                R.color.online_barrage_comment_bg));

        // The back button, the toggle and every list cell in ZenithOnlineCommentViewHolder build
        // their background from the same gradient arguments, so changing the look means changing
        // each call site.
        showContentOCI.setFocusedDrawable(ZenithGlideHelper.generateButtonGradientDrawable(
                ScreenAdapter.scaleUniform(50),
                R.color.online_barrage_comment_start_color,
                R.color.online_barrage_comment_end_color,
                R.color.online_barrage_comment_bg));


        // Focus changes of the toggle are reported to onOnlineCommentItemViewFocusedChanged.
        showContentOCI.setOnlineCommentItemViewListener(this);

        //创建seizeAdapter
        final com.wangjie.seizerecyclerview.SeizeRecyclerAdapter recyclerViewAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        // The item-type function returns -214340 for every comment, and the holder owner is
        // registered under that same value, so every entry uses ZenithOnlineCommentViewHolder; the
        // two values must stay equal.
        commentSeizeAdapter = new c<>();
        commentSeizeAdapter.setGetItemType(comment -> -214340);
        // Passing this as the owner's listener closes the click chain from cell to this view.
        commentSeizeAdapter.addSupportViewHolder(-214340, new ZenithOnlineCommentViewHolderOwner(getContext(), commentSeizeAdapter, this));
        recyclerViewAdapter.addAdapters(commentSeizeAdapter);
        commentContentRv.setAdapter(recyclerViewAdapter);
        // Registers this view for edge keys, which arrive in onEdgeKeyEvent.
        commentContentRv.setOnRecyclerViewPalaomenListener(this);
        // Left from the list always returns to the toggle.
        commentContentRv.setFocusLeftView(showContentOCI);

        showContentOCI.setFocusRightView(commentContentRv);
        // Up from the toggle keeps focus on the toggle itself.
        showContentOCI.setFocusUpView(showContentOCI);
        // Only key-down events are handled; up and down are swallowed so focus stays in the bar,
        // and every other key, or any key-up, returns false and is left unhandled.
        showContentOCI.setZenithKeyListener((keyView, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // While the list is hidden, focus must not move into it, so right is given
                        // to the listener instead.
                        if (commentOpened) {
                            commentContentRv.requestFocus();
                            return true;
                        }
                        if (onOnlineCommentViewListener != null) {
                            return onOnlineCommentViewListener.onCommentNextRightFocusedView();
                        }
                        // With no listener, right is left unhandled.
                        break;
                }
            }
            return false;
        });


        // Up and left from the back button keep focus on it, so the bar's left end holds focus
        // there.
        backOCI.setFocusUpView(backOCI);
        backOCI.setFocusLeftView(backOCI);
        backOCI.setFocusRightView(showContentOCI);

        // Built after the list is found, since the animator is given that list view.
        onlineCommentViewAnimator = new ZenithOnlineCommentViewAnimator(getContext(), commentContentRv);
    }

    /**
     * Puts first focus on the toggle rather than the back button.
     */
    public void initFocused() {
        showContentOCI.requestFocus();
    }

    public boolean isCommentOpened() {
        return commentOpened;
    }

    /**
     * Replaces the whole list and refreshes it, even while the list is hidden.
     */
    public void setSelfCommentData(List<ZenithOnlineSelfComment> selfCommentData) {
        commentSeizeAdapter.setList(selfCommentData);
        commentSeizeAdapter.notifyDataSetChanged();
    }

    public void switchContentStatus() {
        // Dropping toggles during an animation keeps commentOpened in step with what is shown: a
        // quick double click changes the state once.
        if (onlineCommentViewAnimator.isAnimationRunning()) return;
        commentOpened = !commentOpened;
        if (commentOpened) {
            showContentTv.setText(ZenithResUtil.getString(R.string.hide));
            rightIconIv.setVisibility(GONE);
            leftIconIv.setVisibility(VISIBLE);
            commentBgV.setVisibility(VISIBLE);
            // The label's left margin grows from 50 to 100 when opened, while the left icon
            // replaces the right one.
            showContentTv.setGonMarginLeft(100);
        } else {
            showContentTv.setText(ZenithResUtil.getString(R.string.commit_comment));
            rightIconIv.setVisibility(VISIBLE);
            leftIconIv.setVisibility(GONE);
            commentBgV.setVisibility(GONE);
            showContentTv.setGonMarginLeft(50);
        }
        // The animator gets the new state after the views change, and the listener is told last.
        onlineCommentViewAnimator.showNavigation(commentContentRv, commentOpened);
        if (onOnlineCommentViewListener != null) {
            onOnlineCommentViewListener.onCommentViewOpened(commentOpened);
        }
    }

    public void setOnOnlineCommentViewListener(OnOnlineCommentViewListener onOnlineCommentViewListener) {
        this.onOnlineCommentViewListener = onOnlineCommentViewListener;
    }

    @Override
    public void onClick(View v) {
        if (v == backOCI) {
            if (onOnlineCommentViewListener != null) {
                onOnlineCommentViewListener.onBackClick();
            }
        } else if (v == showContentOCI) {
            switchContentStatus();
        }
    }

    @Override
    public void onOnlineCommentItemViewFocusedChanged(View view, boolean hasFocus) {
        if (view == showContentOCI) {
        }
    }

    /**
     * Last link of the item-click chain; with no listener the click is dropped.
     */
    @Override
    public void onSelfCommentItemClick(@NonNull ZenithOnlineSelfComment selfComment) {
        if (onOnlineCommentViewListener != null) {
            onOnlineCommentViewListener.onCommentContentClick(selfComment);
        }
    }

    @Override
    public boolean onEdgeKeyEvent(int keyCode) {
        // Right at the list edge is handed to the listener; any other key, or a missing listener,
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            if (onOnlineCommentViewListener != null)
                return onOnlineCommentViewListener.onCommentNextRightFocusedView();
        return false;
    }

    /**
     * For onCommentNextRightFocusedView, true means the listener took the right key; it is asked
     * both from the closed toggle and from the list's edge.
     */
    public interface OnOnlineCommentViewListener {

        void onBackClick();

        void onCommentViewOpened(boolean open);

        void onCommentContentClick(@NonNull ZenithOnlineSelfComment selfComment);

        boolean onCommentNextRightFocusedView();
    }
}
