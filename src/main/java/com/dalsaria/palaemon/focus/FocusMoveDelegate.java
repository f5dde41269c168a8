/*
 * Listens for global focus changes under a root view group and, for each newly focused
 * FocusableView, plays scale animations and reports the view's window rectangle and focus
 * background through FocusCallback. onKeyEvent must receive D-pad key-down events before focus
 * moves, because the stored direction decides whether the enclosing vertical grid or horizontal
 * row is used to predict where the item will sit once that grid scrolls. A grid layout pass posts
 * a refocus task that reruns applyFocus on the stored view. Scroll-idle listeners send
 * onFocusRectUpdate with the settled rectangle. focusedView, lastFocused, direction and
 * lastDirection carry state between these paths.
 */
package com.dalsaria.palaemon.focus;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBVerticalGridView;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.HorizontalGridView;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.palaemon.listener.FocusableView;
import com.dalsaria.palaemon.util.OnChildSelectedListener;
import com.dalsaria.palaemon.util.ScaleAnimationUtils;

import java.lang.ref.WeakReference;

/**
 * 接管Root容器内{@link ViewTreeObserver.OnGlobalFocusChangeListener}和{@link BaseGridView.BaseGridViewListener}事件
 * 通过使用{@link FocusCallback}进行回传目标View的矩形和焦点背景
 */
public class FocusMoveDelegate implements ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Held weakly so the delegate does not keep the hierarchy alive; once it is collected, posting
     * and cancelling refocus do nothing.
     */
    private WeakReference<ViewGroup> rootRef;
    private FocusCallback callback;
    private FocusAnimListener focusAnimListener;
    /**
     * One instance is created in the constructor, so removeCallbacks can match the exact Runnable
     * that post queued.
     */
    private Runnable refocusTask;
    /**
     * Most recent view given to applyFocus; reapplyFocus replays it and refreshFocusScale measures
     * it.
     */
    private View focusedView;
    /**
     * Set at the end of applyFocus; used to ignore a repeat focus event for the same view and to
     * shrink the previous view back to 1.0.
     */
    private View lastFocused;
    private Rect lastFocusRect;
    /**
     * Becomes true after the first applyFocus, so the ancestor search in attachGridListeners runs
     * once per delegate.
     */
    private boolean gridListenersAttached;
    private boolean suppressScroll;
    private boolean disableFocusScale;
    /**
     * Written by onKeyEvent from the latest D-pad key-down; it is 0 for other keys, and then the
     * switch in applyFocus adjusts nothing.
     */
    private int direction;
    /**
     * Direction seen by the previous applyFocus; a left or right move made while a vertical grid
     * is still settling is adjusted with this value instead.
     */
    private int lastDirection;
    private ViewRectHelper rectHelper;
    /**
     * When a vertical grid stops scrolling, the rectangle is re-sent only if the last key was up
     * or down.
     */
    private final RecyclerView.OnScrollListener verticalScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView instanceof BaseGridView) {
                refreshFocusScale((BaseGridView) recyclerView, false);
            }
        }
    };

    /**
     * Counterpart for rows: it acts on idle only when the last key was left or right.
     */
    private final RecyclerView.OnScrollListener horizontalScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView instanceof BaseGridView) {
                refreshFocusScale((BaseGridView) recyclerView, true);
            }
        }
    };

    private final OnChildSelectedListener gridSelectionListener = new OnChildSelectedListener() {
        @Override
        public void onChildSelected(BaseGridView view, int position, int lastPosition) {

        }
    };

    /**
     * After each grid layout pass, any queued refocus is removed before a new one is posted, so
     * several layouts before the next message turn collapse into one reapplyFocus.
     */
    private final BaseGridView.BaseGridViewListener gridListener = new BaseGridView.BaseGridViewListener() {
        @Override
        public void onLayoutCompleted(RecyclerView rv) {
            ViewGroup root = rootRef.get();
            if (root != null) {
                root.removeCallbacks(refocusTask);
                root.post(refocusTask);
            }
        }
    };

    /**
     * Registers on the root's current tree observer right away, because the root may already be
     * attached.
     */
    public FocusMoveDelegate(ViewGroup root) {
        rootRef = new WeakReference<>(root);
        lastFocusRect = new Rect();
        rectHelper = new ViewRectHelper();
        refocusTask = new RefocusTask(this);
        // 注册View的焦点改变监听
        ViewTreeObserver observer = root.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalFocusChangeListener(this);
        }
        // On each attach the window's observer may differ, so the listener is removed first and
        // then added, which avoids a duplicate registration on the same observer.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalFocusChangeListener(FocusMoveDelegate.this);
                v.getViewTreeObserver().addOnGlobalFocusChangeListener(FocusMoveDelegate.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalFocusChangeListener(FocusMoveDelegate.this);
            }
        });

    }

    /**
     * Static with a weak reference, so a queued message does not keep the delegate alive after its
     * owner drops it.
     */
    private static class RefocusTask implements Runnable {
        private WeakReference<FocusMoveDelegate> focusRef;

        RefocusTask(FocusMoveDelegate delegate) {
            focusRef = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            FocusMoveDelegate fmd = focusRef.get();
            if (fmd != null) {
                fmd.reapplyFocus();
            }
        }
    }

    /**
     * Reacts only when a callback is set and the new focus is a FocusableView other than a
     * RecyclerView and other than the last handled view. It passes adapt=true.
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (callback != null
                && newFocus instanceof FocusableView
                && !(newFocus instanceof RecyclerView)
                && newFocus != lastFocused) {
            applyFocus(newFocus, true);
        }
    }

    /**
     * Passes adapt=false, so the focus background is disabled while the callback runs and restored
     * afterwards.
     */
    private void reapplyFocus() {
        if (focusedView != null) {
            applyFocus(focusedView, false);
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void applyFocus(View focused, boolean adapt) {
        // Stored before any early return, so refocus and scroll-idle handling still see the newest
        // view.
        focusedView = focused;
        attachGridListeners(focused);

        // The cast holds because both callers pass only views already checked as FocusableView.
        FocusBackground focusBg = ((FocusableView) focused).getOnFocusBgRes();
        //播放动画及回调放放法
        float ratio = 1.0f;
        // With scaling on, the new view grows from 1.0 to its ratio and the previous one shrinks
        // back. With scaling off, ratio stays 1.0, so the rectangle is not scaled later.
        if (!disableFocusScale) {
            ratio = ((FocusableView) focused).getOnFocusRatio();
            ScaleAnimationUtils.playScaleAnimation(focused, 1.0f, ratio);
            if (focusAnimListener != null) {
                focusAnimListener.animateFocus(focused, ratio, 200);
            }
            if (lastFocused instanceof FocusableView && lastFocused != focused) {
                ScaleAnimationUtils.playScaleAnimation(lastFocused, ((FocusableView) lastFocused).getOnFocusRatio(), 1.0f);
            }
        }

        // When scrolling is suppressed, all rectangle work and callbacks are skipped, but
        // lastFocused and lastDirection are still updated below.
        if (!suppressScroll) {
            Rect rect = rectHelper.getRectInWindow(focused);
            // A zero-height view gets onFocusOnly. The return also skips updating lastFocused and
            // lastDirection, so the next move still compares against the older view.
            if (rect.top == rect.bottom) {
                if (callback != null) {
                    callback.onFocusOnly(focused);
                }
                return;
            }

            Rect parentFocusRect = new Rect();
            switch (direction) {
                case View.FOCUS_UP:
                case View.FOCUS_DOWN: {
                    // For up and down, slot 0 is the nearest DBVerticalGridView ancestor. That
                    // grid receives this delegate's listeners so later idle and layout events
                    // reach it.
                    View[] ancestor = findAncestorContainers(true, focused);
                    if (ancestor[0] != null) {
                        BaseGridView grid = (BaseGridView) ancestor[0];
                        ((GridLayoutManager) grid.getLayoutManager()).setOnChildSelectedListener(gridSelectionListener);
                        grid.setOnScrollListener(verticalScrollListener);
                        grid.setOnBaseGridViewListener(gridListener);
                        adjustRectForGrid(focused, lastFocused, grid, parentFocusRect, rect, direction);
                    }
                    break;
                }
                case View.FOCUS_RIGHT:
                case View.FOCUS_LEFT: {
                    // Checks the two nearest grid ancestors. A vertical grid that is still
                    // settling takes priority and keeps the previous vertical direction, since its
                    // scroll decides the final position. Otherwise a nearest horizontal row is
                    // adjusted with the current direction.
                    BaseGridView[] ancestor = findGridAncestors(focused);
                    BaseGridView grid = null;
                    // Local copy shadows the field so lastDirection can replace it without
                    // changing the stored direction.
                    int direction = FocusMoveDelegate.this.direction;
                    if (ancestor[0] instanceof DBVerticalGridView && ancestor[0].getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                        grid = ancestor[0];
                        direction = lastDirection;
                    } else if (ancestor[1] instanceof DBVerticalGridView && ancestor[1].getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                        grid = ancestor[1];
                        direction = lastDirection;
                    } else if (ancestor[0] instanceof DBHorizontalRecyclerView) {
                        grid = ancestor[0];
                        ((GridLayoutManager) grid.getLayoutManager()).setOnChildSelectedListener(gridSelectionListener);
                    }
                    if (grid != null) {
                        grid.setOnScrollListener(horizontalScrollListener);
                        grid.setOnBaseGridViewListener(gridListener);
                        adjustRectForGrid(focused, lastFocused, grid, parentFocusRect, rect, direction);
                    }
                    break;
                }
            }

            // Scaling happens after the grid adjustment, so the rectangle grows about the centre
            // of the predicted position.
            if (ratio != 1.0f && rectHelper != null) {
                rectHelper.scaleRect(rect, ratio);
            }
            lastFocusRect.set(rect);

            // During a replay (adapt false) the background's enabled flag is cleared only while
            // the callback runs, then restored to its earlier state.
            if (focusBg != null) {
                boolean state = focusBg.isEnabled();
                if (!adapt) {
                    focusBg.setEnabled(false);
                }
                // callback may have been cleared by setCallback(null) before a queued refocus runs.
                if (callback != null) {
                    callback.onFocusMoved(lastFocused, focused, focusBg, rect);
                }
                if (!adapt) {
                    focusBg.setEnabled(state);
                }
            } else if (callback != null) {
                callback.onFocusMoved(lastFocused, focused, null, rect);
            }
        }

        // Recorded only on paths that reach here, for the next call's comparisons.
        lastFocused = focused;
        lastDirection = direction;
    }

    /**
     * Runs once per delegate and gives gridListener to up to two grid ancestors of the first
     * focused view. Grids reached later get listeners only through the switch in applyFocus.
     */
    private void attachGridListeners(View focused) {
        if (!gridListenersAttached) {
            BaseGridView[] ancestor = findGridAncestors(focused);
            if (ancestor[0] != null) {
                ancestor[0].setOnBaseGridViewListener(gridListener);
            }
            if (ancestor[1] != null) {
                ancestor[1].setOnBaseGridViewListener(gridListener);
            }

            gridListenersAttached = true;
        }
    }

    /**
     * Needs a focused view, a callback and a grid, and acts only when the grid's axis matches the
     * last key. It reports the view's current window rectangle, scaled by its ratio unless scaling
     * is disabled. No grid prediction is applied because scrolling has ended.
     */
    private void refreshFocusScale(BaseGridView grid, boolean horizontal) {
        if (focusedView != null && callback != null && grid != null) {
            boolean process = false;
            if (horizontal) {
                if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                    process = true;
                }
            } else {
                if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
                    process = true;
                }
            }
            if (process && focusedView instanceof FocusableView) {
                Rect rect = rectHelper.getRectInWindow(focusedView);
                if (rectHelper != null && !disableFocusScale) {
                    rectHelper.scaleRect(rect, ((FocusableView) focusedView).getOnFocusRatio());
                }
                callback.onFocusRectUpdate(focusedView, rect);
            }
        }
    }

    /**
     * Predicts the focused view's window rectangle after the grid aligns its selection, editing
     * focusRect in place. Near the start edge the content aligns to the start, near the end it
     * aligns to the end, and otherwise the item is centred. An empty grid leaves the rectangle
     * unchanged. Callers pass only DBHorizontalRecyclerView or DBVerticalGridView, which the casts
     * below rely on.
     */
    @SuppressLint("LongLogTag")
    private void adjustRectForGrid(View focused, View previousFocused, BaseGridView grid, Rect parentFocusRect, Rect focusRect, int direction) {
        if (grid.getChildCount() > 0) {
            GridLayoutManager manager = (GridLayoutManager) grid.getLayoutManager();
            int lastVisibleIndex = manager.findLastVisibleItemPosition();
            int firstVisibleIndex = manager.findFirstVisibleItemPosition();
            int itemCount = grid.getAdapter().getItemCount();
            int position = grid.getSelectedPosition();
            View lastChild = grid.getChildAt(grid.getChildCount() - 1);
            View firstChild = grid.getChildAt(0);
            if (grid instanceof DBHorizontalRecyclerView) {
                // startOffset is how far the first child sits from its resting place after its
                // margin, the grid's padding and the extra left space. For example, left 40,
                // margin 0, padding 20 and space 20 give 0 (at rest); a negative value means the
                // content is scrolled past the start.
                int startMargins = firstChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) firstChild.getLayoutParams()).leftMargin : 0;
                int startOffset = firstChild.getLeft() - startMargins - grid.getPaddingLeft() - ((DBHorizontalRecyclerView) grid).getLeftSpace();
                // hAlign is the window x the focused view would have if its item were centred. For
                // example, a grid at x=0, 1000 wide, with a 200-wide view and centerOffset 0 gives
                // (800/2+0.5)→400.
                int hAlign = centerOffset(focused, true);
                int[] gridPos = new int[2];
                grid.getLocationInWindow(gridPos);
                hAlign = (int) (hAlign + ((grid.getWidth() - focused.getWidth()) / 2f + 0.5f));
                hAlign += gridPos[0];
                // Moving left while the first item is visible and the start is not at rest.
                if (direction == View.FOCUS_LEFT && firstVisibleIndex == 0 && Math.abs(startOffset) > 0) {
                    // 第一项需要对齐到左侧
                    if (focusRect.left > hAlign) {
                        return;
                    }
                    // A positive startOffset means the grid will pull the content left by that
                    // amount, so the rectangle follows.
                    if (startOffset > 0) {
                        focusRect.offset(-startOffset, 0);
                    } else {
                        // view滑出左侧，需要最小限度的滑出显示，新页面取第一项左侧
                        focusRect.offset(Math.min(Math.abs(startOffset), Math.abs(hAlign - focusRect.left)), 0);
                    }
                } else {
                    int endMargins = lastChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lastChild.getLayoutParams()).rightMargin : 0;
                    // rightOffset is how far the last child plus padding, margin and right space
                    // extends past the grid width. For example, right 1050 with no padding or
                    // margin, space 30 and width 1000 gives 80.
                    int endOffset = lastChild.getRight() + grid.getPaddingRight() + endMargins;
                    int rightOffset = endOffset + ((DBHorizontalRecyclerView) grid).getRightSpace() - grid.getWidth();
                    // The end case applies when the last item is visible or selected.
                    boolean lastPosition = lastVisibleIndex == itemCount - 1 || (position == itemCount - 1);
                    // Moving right near the end with content overhanging: a view left of centre
                    // stays put; otherwise it shifts left by at most the overhang and at most the
                    // distance to centre.
                    if (direction == View.FOCUS_RIGHT && lastPosition && rightOffset > 0) {
                        if (focusRect.left < hAlign) {
                            //开始的地方已滑出不需要偏移
                            return;
                        }
                        focusRect.offset(-Math.min(Math.abs(rightOffset), Math.abs(hAlign - focusRect.left)), 0);
                    } else if ((!lastPosition || rightOffset > 0 || direction != View.FOCUS_RIGHT) && ((firstVisibleIndex > 0 && direction == View.FOCUS_LEFT && focusRect.left < hAlign) || (lastVisibleIndex < itemCount - 1 && direction == View.FOCUS_RIGHT && focusRect.left > hAlign) || (firstVisibleIndex == 0 && startOffset < 0) || (lastVisibleIndex == itemCount - 1 && rightOffset > 0 && direction == View.FOCUS_RIGHT) || (grid.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == View.FOCUS_RIGHT && rightOffset > 0) || (grid.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == View.FOCUS_LEFT && startOffset < 0))) {
                        Log.d("PalaemonFocusMoveDelega", "middle");
                        //中间需要居中对齐
                        focusRect.left = hAlign;
                        focusRect.right = focusRect.left + focused.getWidth();
                    }
                }
            } else {
                // Vertical counterpart of the row case, using top margin, top padding and top
                // space, so the same sign rules hold.
                int startMargins = firstChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) firstChild.getLayoutParams()).topMargin : 0;
                int startOffset = firstChild.getTop() - startMargins - grid.getPaddingTop() - ((DBVerticalGridView) grid).getTopSpace();
                int vAlign = centerOffset(focused, false);
                int[] gridPos = new int[2];
                grid.getLocationInWindow(gridPos);
                int height = grid.getHeight();
                vAlign = (int) (vAlign + (height - focused.getHeight()) / 2f + 0.5f);
                vAlign += gridPos[1];

                if (direction == View.FOCUS_UP) {
                    // On up, the first visible index is lowered to the selected position when that
                    // is smaller, so selecting item 0 enters the top case even before layout
                    // reports it visible.
                    firstVisibleIndex = Math.min(firstVisibleIndex, position);
                }
                if (direction == View.FOCUS_UP && firstVisibleIndex == 0 && Math.abs(startOffset) > 0) {
                    //第一项需要对齐到顶部
                    if ((focusRect.top > vAlign && startOffset < 0)) {
                        return;
                    }
                    if (startOffset > 0) {
                        focusRect.offset(0, -startOffset);
                    } else {
                        focusRect.offset(0, (Math.min(Math.abs(startOffset), Math.abs(vAlign - focusRect.top))));
                    }
                } else {
                    int endMargins = lastChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lastChild.getLayoutParams()).bottomMargin : 0;
                    int endOffset = lastChild.getBottom() + grid.getPaddingBottom() + endMargins;
                    // Despite its name, rightOffset here is the bottom overhang beyond the grid
                    // height.
                    int rightOffset = endOffset + ((DBVerticalGridView) grid).getBottomSpace() - height;
                    boolean lastPosition = lastVisibleIndex == itemCount - 1 || (position == itemCount - 1);
                    Log.d("PalaemonFocusMoveDelega", "position:" + grid.getSelectedPosition() + "lastVisibleIndex:" + lastVisibleIndex + "rightOffset:" + rightOffset + "getBottom:" + lastChild.getBottom() + "height:" + lastChild.getHeight());
                    // Moving down near the end with nonzero overhang. The inner return makes only
                    // a positive overhang shift the view up.
                    if (direction == View.FOCUS_DOWN && lastPosition && Math.abs(rightOffset) > 0) {
                        //最后一项需要底对齐
                        if ((focusRect.top < vAlign || rightOffset < 0)) {
                            //开始的地方已滑动不需要偏移
                            return;
                        }
                        // For example, overhang 60, vAlign 300 and top 500 move the view up by
                        // min(60,200)=60.
                        focusRect.offset(0, -Math.min(Math.abs(rightOffset), Math.abs(vAlign - focusRect.top)));
                    } else if ((!lastPosition || rightOffset > 0 || direction != View.FOCUS_DOWN) && ((firstVisibleIndex > 0 && direction == View.FOCUS_UP && focusRect.top < vAlign) || (lastVisibleIndex < itemCount - 1 && direction == View.FOCUS_DOWN && focusRect.top > vAlign) || (firstVisibleIndex == 0 && startOffset < 0) || (lastVisibleIndex == itemCount - 1 && rightOffset > 0 && direction == View.FOCUS_DOWN) || (grid.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == View.FOCUS_DOWN && rightOffset > 0) || (grid.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && direction == View.FOCUS_UP && startOffset < 0))) {
                        //中间需要居中对齐
                        focusRect.top = vAlign;
                        focusRect.bottom = focusRect.top + focused.getHeight();
                    }
                }
            }
        }
    }

    /**
     * Walks up the parents and returns the nearest BaseGridView in slot 0 and the next one in slot
     * 1, stopping after the second. Slots stay null when fewer grids exist.
     */
    private BaseGridView[] findGridAncestors(View child) {
        BaseGridView[] ancestor = new BaseGridView[2];
        if (child != null) {
            ViewParent parent = child.getParent();
            while (parent != null) {
                if (parent instanceof BaseGridView) {
                    if (ancestor[0] == null) {
                        ancestor[0] = (BaseGridView) parent;
                    } else {
                        if (ancestor[1] == null) {
                            ancestor[1] = (BaseGridView) parent;
                        }
                        break;
                    }
                }
                parent = parent.getParent();
            }
        }
        return ancestor;
    }

    /**
     * Slot 0 is the nearest DBVerticalGridView (or DBHorizontalRecyclerView when vertical is
     * false). Slot 1 is the last view passed on the way up: the grid's direct child when a grid is
     * found, otherwise the highest view reached.
     */
    private View[] findAncestorContainers(boolean vertical, View focused) {
        View[] ancestor = new View[2];
        if (focused != null) {
            ViewParent parent = focused.getParent();
            ancestor[1] = focused;
            if (vertical) {
                while (parent != null) {
                    if (parent instanceof DBVerticalGridView) {
                        //找到VerticalGridView
                        ancestor[0] = (VerticalGridView) parent;
                        break;
                    } else if (parent instanceof View) {
                        ancestor[1] = (View) parent;
                    } else {
                        break;
                    }
                    parent = parent.getParent();
                }
            } else {
                while (parent != null) {
                    if (parent instanceof DBHorizontalRecyclerView) {
                        //找到HorizontalGridView
                        ancestor[0] = (HorizontalGridView) parent;
                        break;
                    } else if (parent instanceof View) {
                        ancestor[1] = (View) parent;
                    } else {
                        break;
                    }
                    parent = parent.getParent();
                }
            }
        }
        return ancestor;
    }

    /**
     * Climbs to the direct child of the nearest HorizontalGridView or VerticalGridView, which is
     * the item. It returns how far the focused view sits from where it would be if centred in that
     * item, or 0 when the view is the item itself. The climb stops only at such a grid, so one
     * must be an ancestor. For example, an item 300 wide and a view 200 wide at left 60 give
     * center 50 and a result of 10.
     */
    private int centerOffset(View focused, boolean horizontal) {
        View itemView = focused;
        ViewParent parent = focused.getParent();
        if (horizontal) {
            while (!(parent instanceof HorizontalGridView)) {
                if (parent instanceof View) {
                    itemView = (View) parent;
                }
                parent = parent.getParent();
            }
        } else {
            while (!(parent instanceof VerticalGridView)) {
                if (parent instanceof View) {
                    itemView = (View) parent;
                }
                parent = parent.getParent();
            }
        }

        int result = 0;
        if (itemView != focused) {
            Rect r = new Rect();
            ((ViewGroup) itemView).offsetDescendantRectToMyCoords(focused, r);
            if (horizontal) {
                int center = (int) ((itemView.getWidth() - focused.getWidth()) / 2f + 0.5f);
                result = r.left - center;
            } else {
                int center = (int) ((itemView.getHeight() - focused.getHeight()) / 2f + 0.5f);
                result = r.top - center;
            }
        }
        return result;
    }

    /**
     * Only key-down events count, and any non-D-pad key resets direction to 0, which turns off
     * grid adjustment for the next focus change.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //确定屏幕移动方向
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = View.FOCUS_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = View.FOCUS_RIGHT;
                    break;
                default:
                    direction = 0;
            }
        }
    }

    /**
     * Removes a queued layout refocus so a stale replay does not run.
     */
    public void cancelRefocus() {
        ViewGroup root = rootRef.get();
        if (root != null) {
            root.removeCallbacks(refocusTask);
        }
    }

    public void setSuppressScroll(boolean suppressScroll) {
        this.suppressScroll = suppressScroll;
    }

    public void setDisableFocusScale(boolean disableFocusScale) {
        this.disableFocusScale = disableFocusScale;
    }

    /**
     * Setting null stops focus handling and idle updates; a refocus already queued still runs
     * applyFocus, which checks before calling.
     */
    public void setCallback(FocusCallback callback) {
        this.callback = callback;
    }

    public void setFocusAnimListener(FocusAnimListener focusAnimListener) {
        this.focusAnimListener = focusAnimListener;
    }

    /**
     * applyFocus passes the target ratio and 200 as the duration.
     */
    public interface FocusAnimListener {
        /**
         * @param ratio 缩放比例
         */
        void animateFocus(@NonNull View view, float ratio, int duration);
    }

    public interface FocusCallback {

        /**
         * @param lastFocused 之前获取焦点的View
         * @param focused     现在的获取Item的焦点View
         * @param background  焦点背景抽象
         * @param focusRect   {@code focused}View在窗口的坐标位置并缩放比例
         */
        void onFocusMoved(@Nullable View lastFocused, @NonNull View focused, @Nullable FocusBackground background, @NonNull Rect focusRect);

        /**
         * 不处理焦点背景的情况
         */
        void onFocusOnly(@NonNull View focused);

        /**
         * 通知焦点矩形发生更新
         *
         * @param focusRect {@code focused}View在窗口的坐标位置并缩放比例
         */
        void onFocusRectUpdate(@NonNull View focused, @NonNull Rect focusRect);
    }
}
