/*
 * Keeps one selected position for a BaseGridView on top of the support grid layout, and drives
 * focus and scrolling from it. setSelection, onRequestChildFocus and onLayoutCompleted each change
 * focusPosition and, when it differs from the previous value, call dispatchChildSelected to tell
 * the two selection listeners. When a child takes focus, the grid reaches
 * requestChildRectangleOnScreen, which scrolls that child's centre to the centre of the padded
 * area. Each scroll step is passed to the IMyScrollListener list as the pixels the support class
 * actually moved.
 */
package com.dalsaria.palaemon.leanback;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.util.OnChildSelectedListener;
import com.syviria.leanbacksource.OnChildLaidOutListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a BaseGridView out in rows or columns (as the support GridLayoutManager) and keeps its
 * selected position: the focused item, or the first one after a layout. The selected item is
 * scrolled to the middle of the grid where the ends of the list allow.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {

    private final BaseGridView baseGridView;
    /**
     * NO_POSITION until the first layout with items. onLayoutCompleted then sets it to 0, and
     * later layouts clamp it into 0..count-1.
     */
    private int focusPosition = RecyclerView.NO_POSITION;
    private OnChildViewHolderSelectedListener childViewHolderSelectedListener;
    private OnChildSelectedListener childSelectedListener;
    private OnChildLaidOutListener childLaidOutListener;
    private BaseGridView.BaseGridViewListener baseGridViewListener;
    private final List<IMyScrollListener> scrollListeners = new ArrayList<>();

    public GridLayoutManager(BaseGridView baseGridView) {
        // Starts with one span in the support class's default vertical orientation. The grid
        // subclasses then set the orientation and the span count.
        super(baseGridView.getContext(), 1);
        this.baseGridView = baseGridView;
    }

    public int getSelection() {
        return focusPosition;
    }

    /**
     * Selects the position, scrolls to it, and gives it the focus when the grid has it.
     */
    public void setSelection(int position, boolean smooth) {
        int lastPosition = focusPosition;
        // Set before requestFocus below, so the onRequestChildFocus that requestFocus triggers
        // sees no change and does not dispatch. The one dispatch comes at the end.
        focusPosition = position;
        // An item that is not laid out can only be scrolled into view, because scrollToMiddle
        // needs its decorated edges. For an attached item, scrollToMiddle is called directly only
        // when focus will not do the scroll: the grid lacks focus, the item already holds focus,
        // or requestFocus fails.
        View view = findViewByPosition(position);
        if (view == null) {
            if (smooth) {
                baseGridView.smoothScrollToPosition(position);
            } else {
                scrollToPosition(position);
            }
        } else if (!baseGridView.hasFocus() || view.hasFocus() || !view.requestFocus()) {
            // an item taking the focus scrolls to the middle by itself
            scrollToMiddle(view, !smooth);
        }
        // Selecting the position that is already selected fires no listener.
        if (lastPosition != position) {
            dispatchChildSelected(lastPosition);
        }
    }

    /**
     * Records the focused child's position without moving anything.
     */
    public void setFocusPosition(int position) {
        focusPosition = position;
    }

    /**
     * The position the arrow key moves the selection to, or NO_POSITION at an edge. Vertical
     * grids fill rows left to right, horizontal grids fill columns top to bottom.
     */
    public int getNextPosition(int keyCode) {
        int count = getItemCount();
        // Either nothing is selected yet, or the list has shrunk below the selection since the
        // last layout.
        if (focusPosition == RecyclerView.NO_POSITION || focusPosition >= count) {
            return RecyclerView.NO_POSITION;
        }
        int span = getSpanCount();
        boolean vertical = getOrientation() == VERTICAL;
        // Index across a line of span items: the column in a vertical grid, the row in a
        // horizontal one. Example, vertical with span 3 and focus 4: inLine is 1, so DOWN gives 7,
        // UP gives 1, RIGHT gives 5 and LEFT gives 3. At focus 5, inLine is 2, so RIGHT gives -1.
        int inLine = focusPosition % span;
        int next;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                next = vertical ? focusPosition + span : (inLine < span - 1 ? focusPosition + 1 : -1);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                next = vertical ? focusPosition - span : (inLine > 0 ? focusPosition - 1 : -1);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                next = vertical ? (inLine < span - 1 ? focusPosition + 1 : -1) : focusPosition + span;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                next = vertical ? (inLine > 0 ? focusPosition - 1 : -1) : focusPosition - span;
                break;
            default:
                next = -1;
        }
        // Also stops moves past either end of the list. Example with 8 items and span 3: from
        // focus 5, DOWN gives 8, which is not below 8, so the result is NO_POSITION.
        return next >= 0 && next < count ? next : RecyclerView.NO_POSITION;
    }

    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        childViewHolderSelectedListener = listener;
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        childSelectedListener = listener;
    }

    public void setOnChildLaidOutListener(OnChildLaidOutListener listener) {
        childLaidOutListener = listener;
    }

    public void setBaseGridViewListener(BaseGridView.BaseGridViewListener listener) {
        baseGridViewListener = listener;
    }

    public void addMyScrollListener(IMyScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * As on leanback's grids, items are measured with no bound along the scrolling direction: an
     * item that asks to match the grid there takes its content's size.
     */
    @Override
    public int getWidthMode() {
        return getOrientation() == HORIZONTAL ? View.MeasureSpec.UNSPECIFIED : super.getWidthMode();
    }

    @Override
    public int getHeightMode() {
        // The same rule for height in a vertical grid. The cross axis keeps the support class's
        // mode.
        return getOrientation() == VERTICAL ? View.MeasureSpec.UNSPECIFIED : super.getHeightMode();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // scrolled is what the support class actually moved. It is smaller than dx near the ends
        // of the list and 0 at them, and listeners receive that amount, not the request.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        for (IMyScrollListener listener : scrollListeners) {
            listener.onCallback(scrolled, 0);
        }
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same as the horizontal case, with x always reported as 0.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        for (IMyScrollListener listener : scrollListeners) {
            listener.onCallback(0, scrolled);
        }
        return scrolled;
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        int position = getPosition(child);
        // A child whose position is unknown leaves the selection unchanged, as does focus moving
        // within the item that is already selected.
        if (position != RecyclerView.NO_POSITION && position != focusPosition) {
            int lastPosition = focusPosition;
            focusPosition = position;
            dispatchChildSelected(lastPosition);
        }
        // Returning false lets the RecyclerView go on to bring the child on screen. That goes
        // through requestChildRectangleOnScreen, which centres the child.
        return false;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // a focused item attached again during a layout is not scrolled (the grid may not scroll mid-layout)
        return !parent.isComputingLayout() && scrollToMiddle(child, immediate);
    }

    /**
     * Measures from the child's centre to the centre of the area inside the padding, along the
     * scroll axis only. Example, vertical with no padding and height 1080: a child spanning
     * 900..1100 has centre 1000 and the area's centre is 540, so dy is 460. Returns false when the
     * child is already centred, so no scroll starts.
     */
    private boolean scrollToMiddle(View child, boolean immediate) {
        int dx = 0;
        int dy = 0;
        if (getOrientation() == VERTICAL) {
            dy = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
        } else {
            dx = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
        }
        if (dx == 0 && dy == 0) {
            return false;
        }
        if (immediate) {
            // setSelection passes !smooth here, so a selection that is not smooth jumps at once.
            baseGridView.scrollBy(dx, dy);
        } else {
            baseGridView.smoothScrollBy(dx, dy);
        }
        return true;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // Runs after the support class has placed the children, so findViewByPosition below sees
        // this layout's views.
        super.onLayoutCompleted(state);
        int lastPosition = focusPosition;
        // Clamps the selection to the new count. Example: 10 items and a selection of 12 gives 9.
        // An empty list clears the selection, and no selection picks item 0.
        int count = state.getItemCount();
        if (count == 0) {
            focusPosition = RecyclerView.NO_POSITION;
        } else if (focusPosition == RecyclerView.NO_POSITION) {
            focusPosition = 0;
        } else if (focusPosition >= count) {
            focusPosition = count - 1;
        }
        View selected = findViewByPosition(focusPosition);
        // Pulls focus onto the selected item when the grid holds focus elsewhere. The
        // onRequestChildFocus this triggers sees the same position and does not dispatch.
        if (selected != null && baseGridView.hasFocus() && !selected.hasFocus()) {
            selected.requestFocus();
        }
        // Dispatched once, after clamping and the focus change, so listeners see the final
        // position.
        if (lastPosition != focusPosition) {
            dispatchChildSelected(lastPosition);
        }
        if (childLaidOutListener != null) {
            // Every attached child is reported after every completed layout, not only children
            // newly added.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int position = getPosition(child);
                childLaidOutListener.onChildLaidOut(baseGridView, child, position, baseGridView.getChildItemId(child));
            }
        }
        if (baseGridViewListener != null) {
            baseGridViewListener.onLayoutCompleted(baseGridView);
        }
    }

    private void dispatchChildSelected(int lastPosition) {
        // Listeners get a null holder when the selection is cleared or the selected item is not
        // attached.
        View view = focusPosition == RecyclerView.NO_POSITION ? null : findViewByPosition(focusPosition);
        RecyclerView.ViewHolder holder = view == null ? null : baseGridView.getChildViewHolder(view);
        if (childViewHolderSelectedListener != null) {
            childViewHolderSelectedListener.onChildViewHolderSelected(baseGridView, holder, focusPosition, 0);
        }
        if (childSelectedListener != null) {
            childSelectedListener.onChildSelected(baseGridView, focusPosition, lastPosition);
        }
    }

    /**
     * Hears each step the grid scrolls, in pixels.
     */
    public interface IMyScrollListener {
        void onCallback(int scrollX, int scrollY);
    }
}
