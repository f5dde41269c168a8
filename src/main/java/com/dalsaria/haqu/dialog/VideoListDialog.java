/*
 * Shows a list of videos as a full-height panel docked to the left edge. The panel slides in when
 * shown and slides out before it really closes. Grid adapter callbacks for click, show and focus
 * are passed on to an OnVideoListDialogListener, and a focus change also scales the item up or
 * down. On show, the listener picks the position to select. Pressing up on the first item, or down
 * on the last, pops a short message over the window. dismiss only starts the slide-out; the real
 * close runs when that animation ends.
 */
package com.dalsaria.haqu.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.activity.MainActivity;
import com.dalsaria.haqu.adapter.VideoListAdapter;
import com.dalsaria.haqu.bean.VideoItemBean;
import com.dalsaria.haqu.utils.AnimationUtils;
import com.dalsaria.haqu.utils.Axis;
import com.dalsaria.haqu.utils.UIFactory;
import com.dalsaria.haqu.utils.WindowManagerUtils;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.palaemon.leanback.VerticalGridView;

import java.util.List;

public class VideoListDialog extends Dialog implements VideoListAdapter.OnVideoListAdapterListener, DialogInterface.OnShowListener {

    private VerticalGridView verticalGridView;
    private OnVideoListDialogListener onVideoListDialogListener;
    /**
     * Lock set while a slide runs. Only the slide-out keeps it set until the real close, so
     * repeated dismiss calls start no second animation.
     */
    private boolean isAnimationing;
    private final List<VideoItemBean> dataList;
    private final WindowManagerUtils windowManagerUtils;
    /**
     * Message view hosted in its own RelativeLayout parent; that parent is the view that gets
     * shown.
     */
    private final TextView tvMessage;

    /**
     * Spacing in design units, scaled by Axis.scale: 20 above the first row, 10 above the others,
     * 25 on the left and 20 below the last row. On a 1280x720 screen, 20 becomes 720*20/1080 = 13.
     */
    private RecyclerView.ItemDecoration recyclerItemDecoration = new RecyclerView.ItemDecoration() {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            outRect.top = Axis.scale(pos == 0 ? 20 : 10);
            outRect.left = Axis.scale(25);

            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                int itemCount = adapter.getItemCount();
                if (pos == itemCount - 1) {
                    outRect.bottom = Axis.scale(20);
                }
            }
        }
    };

    public VideoListDialog(@NonNull Context context, List<VideoItemBean> dataList) {
        super(context, R.style.Dialog_transparent);
        this.dataList = dataList;
        this.windowManagerUtils = new WindowManagerUtils(context);
        this.tvMessage = WindowManagerUtils.newTextViewWithRelativeLayout(context, "");  //弹上下的消息
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Width wraps the list and height fills the screen; with START gravity the panel sits
            // against the left edge.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.START);
            window.setWindowAnimations(R.style.VideoListDialog);
        }

        setContentView(R.layout.dialog_video_list);
        verticalGridView = (VerticalGridView) findViewById(R.id.dialog_video_list_grid_view);
        UIFactory.setRelativeLayoutMargin(verticalGridView, 0, 0, 0, 0, 600, -1);

        verticalGridView.setuseOriginKeyDownTime(true);
        VideoListAdapter adapter = new VideoListAdapter(getContext(), dataList);
        adapter.setOnVideoListAdapterListener(this);
        verticalGridView.setAdapter(adapter);
        verticalGridView.addItemDecoration(recyclerItemDecoration);
        verticalGridView.setuseOriginKeyDownTime(true);
        // Returns false, so the unhandled key still goes on to normal handling after the edge
        // message.
        verticalGridView.setOnUnhandledKeyListener(new BaseGridView.OnUnhandledKeyListener() {
            @Override
            public boolean onUnhandledKey(KeyEvent event) {
                toastMessage(verticalGridView, event);
                return false;
            }
        });
        setOnShowListener(this);
    }

    private void toastMessage(VerticalGridView verticalGridView, KeyEvent event) {
        RecyclerView.Adapter adapter = verticalGridView.getAdapter();
        // Only the first press counts, so holding a key down does not re-show the message on every
        // repeat.
        if (adapter != null && event.getRepeatCount() == 0) {
            if (verticalGridView.getSelectedPosition() == adapter.getItemCount()
                    - 1 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                tvMessage.setText(MainActivity.MESSAGE[1]);
                windowManagerUtils.showView((View) (tvMessage.getParent()), 1500, true);
            } else if (verticalGridView.getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                tvMessage.setText(MainActivity.MESSAGE[0]);
                windowManagerUtils.showView((View) (tvMessage.getParent()), 1500, true);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Menu closes the panel with the slide-out, and the key still goes on to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (isShowing()) {
            // Fires when any key other than menu is released while the dialog is visible.
            if (event.getKeyCode() != KeyEvent.KEYCODE_MENU && onVideoListDialogListener != null) {
                onVideoListDialogListener.onDialogKeyDown();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onItemClick(int position, View itemView) {
        // Starts the slide-out first; the listener hears the click right away, before the dialog
        // has really closed.
        dismiss();
        if (onVideoListDialogListener != null) {
            onVideoListDialogListener.onItemClick(position, itemView);
        }
    }

    @Override
    public void onItemShow(int position, View item) {
        if (onVideoListDialogListener != null) {
            onVideoListDialogListener.onItemShow(position, item);
        }
    }

    @Override
    public void onItemFocusedChanged(int position, View itemView, boolean focused) {
        if (onVideoListDialogListener != null) {
            onVideoListDialogListener.onItemFocused(position, itemView, focused);
        }
        if (focused) {
            // Grows the focused item to 110% over 100 ms and shrinks it back when focus leaves.
            AnimationUtils.scale(itemView, 1.0f, 1.1f, 100);
        } else {
            AnimationUtils.scale(itemView, 1.1f, 1.0f, 100);
        }
    }

    public void setOnVideoListDialogListener(OnVideoListDialogListener onVideoListDialogListener) {
        this.onVideoListDialogListener = onVideoListDialogListener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (onVideoListDialogListener != null) {
            // The listener's return value is the grid position to select; with no listener the
            // selection stays where it was.
            int pos = onVideoListDialogListener.onDialogShow();
            setVerticalGridViewPos(pos);
        }
    }

    @Override
    public void dismiss() {
        startAnimation(false);
    }

    @Override
    public void show() {
        // The base show runs first, so onCreate has built the grid before the slide-in animates
        // it.
        super.show();
        startAnimation(true);
    }

    /**
     * Clears the lock and calls the base dismiss; it is reached only from the end of the
     * slide-out.
     */
    private void disMiss() {
        isAnimationing = false;
        super.dismiss();
    }

    public void setVerticalGridViewPos(int pos) {
        verticalGridView.setSelectedPosition(pos);
    }

    private void startAnimation(boolean appear) {
        // Calls made while the lock is held are dropped, so a second dismiss during the slide-out
        // does nothing.
        if (isAnimationing) {
            return;
        }
        isAnimationing = true;
        PropertyValuesHolder transValues;
        if (appear) {
            // Slides between Axis.scale(500) off-screen to the left and 0 over 400 ms. That offset
            // is 500 px at 1920x1080 and 720*500/1080 = 333 px at 1280x720.
            transValues = PropertyValuesHolder.ofFloat("translationX", Axis.scale(-500), 0);
        } else {
            transValues = PropertyValuesHolder.ofFloat("translationX", 0, Axis.scale(-500));
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(verticalGridView, transValues).setDuration(400);

        if (!appear) {
            objectAnimator.addListener((new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    disMiss();
                }
            }));
        } else {
            // The slide-in frees the lock at once, so a dismiss can start while the panel is still
            // sliding in.
            isAnimationing = false;
        }
        if (verticalGridView != null) {
            objectAnimator.start();
        }
    }

    public interface OnVideoListDialogListener {

        void onItemClick(int ithPosition, View itemView);

        void onItemFocused(int ithPosition, View itemView, boolean isFocused);

        void onItemShow(int ithPosition, View itemView);

        void onDialogKeyDown();

        /**
         * Returns the position the grid should select when the dialog appears.
         */
        int onDialogShow();
    }
}
