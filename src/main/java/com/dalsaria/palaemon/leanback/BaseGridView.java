/*
 * A RecyclerView that builds its own GridLayoutManager and routes keys in a fixed order. An
 * intercept listener goes first, then the focused child through normal dispatch, then an
 * unhandled-key listener, and only then the grid's own selection move on key down. The selected
 * position lives in the layout manager, and moves use smooth scrolling and can be throttled to one
 * per interval. Focus entering the grid is sent to the selected item when it is laid out.
 */
package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.syviria.leanbacksource.OnChildLaidOutListener;

/**
 * A RecyclerView for the D-pad: it keeps a selected position, moves it with the arrow keys along
 * its rows and columns, scrolls the selected item to the middle, and gives the keys it cannot use
 * to an unhandled-key listener.
 */
public abstract class BaseGridView extends RecyclerView {

    /**
     * Hears keys that no child used, before the grid moves its selection with them.
     */
    public interface OnUnhandledKeyListener {
        boolean onUnhandledKey(KeyEvent event);
    }

    /**
     * Sees every key before the grid and its children; true keeps the key from them.
     */
    public interface OnKeyInterceptListener {
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    /**
     * Hears the grid finish laying out its items.
     */
    public interface BaseGridViewListener {
        void onLayoutCompleted(RecyclerView rv);
    }

    /**
     * Created in the constructor and never replaced; selection, listeners and position lookups all
     * go through it.
     */
    final GridLayoutManager layoutManager;
    private OnUnhandledKeyListener onUnhandledKeyListener;
    private OnKeyInterceptListener onKeyInterceptListener;
    // Least time between two selection moves; 0 lets every key move it
    private long onKeyInterval;
    /**
     * Chooses the clock for the throttle: the key's own event time or the current uptime.
     */
    private boolean useOriginKeyDownTime;
    private long lastMoveTime;

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new GridLayoutManager(this);
        setLayoutManager(layoutManager);
        // Children are offered focus before the grid itself, so the grid keeps focus only when no
        // item takes it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Reads the grid's XML attributes; the base grid has none of its own.
     */
    public void loadAttributes(Context context, AttributeSet attrs) {
    }

    public int getSelectedPosition() {
        return layoutManager.getSelection();
    }

    public void setSelectedPosition(int position) {
        // Jumps without smooth scrolling; setSelectedPositionSmooth scrolls there instead.
        layoutManager.setSelection(position, false);
    }

    public void setSelectedPositionSmooth(int position) {
        layoutManager.setSelection(position, true);
    }

    public void setOnUnhandledKeyListener(OnUnhandledKeyListener listener) {
        onUnhandledKeyListener = listener;
    }

    public void setOnKeyInterceptListener(OnKeyInterceptListener listener) {
        onKeyInterceptListener = listener;
    }

    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        layoutManager.setOnChildViewHolderSelectedListener(listener);
    }

    public void setOnChildLaidOutListener(OnChildLaidOutListener listener) {
        layoutManager.setOnChildLaidOutListener(listener);
    }

    public void setOnBaseGridViewListener(BaseGridViewListener listener) {
        layoutManager.setBaseGridViewListener(listener);
    }

    public void setOnKeyInterval(long onKeyInterval) {
        this.onKeyInterval = onKeyInterval;
    }

    /**
     * Times the key interval by when each key happened rather than by when it is handled, so keys
     * that queued up while the screen was busy are not all let through at once.
     */
    public void setUseOriginKeyDownTime(boolean useOriginKeyDownTime) {
        this.useOriginKeyDownTime = useOriginKeyDownTime;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The intercept listener sees key down and key up alike; returning true keeps them from
        // children, from the unhandled listener and from selection moves.
        if (onKeyInterceptListener != null && onKeyInterceptListener.onInterceptKeyEvent(event)) {
            return true;
        }
        // The focused child and normal RecyclerView dispatch go next; any key they use ends here.
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        if (onUnhandledKeyListener != null && onUnhandledKeyListener.onUnhandledKey(event)) {
            return true;
        }
        // Only ACTION_DOWN can move the selection, so key up always returns false at this point.
        return event.getAction() == KeyEvent.ACTION_DOWN && moveSelection(event);
    }

    /**
     * Moves the selection one item in the key's direction; false at an edge, so the key leaves
     * the grid.
     */
    private boolean moveSelection(KeyEvent event) {
        // NO_POSITION means there is no item in that direction, as at an edge, and the key is
        // returned unused for the focus search outside the grid.
        int next = layoutManager.getNextPosition(event.getKeyCode());
        if (next == NO_POSITION) {
            return false;
        }
        // Example with an interval of 300: a move at 1000 sets lastMoveTime. A key at 1200 is 200
        // apart, so it is swallowed and returns true, which keeps focus in the grid. A key at 1350
        // moves and sets lastMoveTime to 1350.
        if (onKeyInterval > 0) {
            // KeyEvent event times use the uptime clock, as SystemClock.uptimeMillis does, so
            // either choice compares against the same base.
            long time = useOriginKeyDownTime ? event.getEventTime() : SystemClock.uptimeMillis();
            if (time - lastMoveTime < onKeyInterval) {
                return true;
            }
            // Only moves that get through restart the interval, so a held key is let through once
            // per interval.
            lastMoveTime = time;
        }
        // Moves through setSelection with smooth scrolling, as setSelectedPositionSmooth does.
        layoutManager.setSelection(next, true);
        return true;
    }

    /**
     * Focus coming into the grid goes to the selected item.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // findViewByPosition returns null for an item that is not laid out; then, or when the item
        // refuses focus, the normal search over children decides.
        View selected = layoutManager.findViewByPosition(layoutManager.getSelection());
        if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
