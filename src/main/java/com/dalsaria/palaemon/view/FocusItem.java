/*
 * Records its own rectangle in window coordinates on every layout, for deciding whether the
 * focused view lies inside it. It counts as available only while it is shown.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * A part of the window with its own focus frame layer: while the focused view lies inside it, the
 * frame is drawn here (over its siblings) rather than in the FocusView.
 */
public class FocusItem extends BaseFocusView {

    /**
     * Where this item lies in the window.
     */
    public final Rect bounds = new Rect();

    public FocusItem(Context context) {
        super(context);
    }

    public FocusItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] pos = new int[2];
        getLocationInWindow(pos);
        // Example: an item at window position 100,50 of size 300x200 gets bounds 100,50,400,250.
        // Moves that need no new layout, such as a translation, leave the bounds unchanged.
        bounds.set(pos[0], pos[1], pos[0] + getWidth(), pos[1] + getHeight());
    }

    public boolean isAvailable() {
        // isShown is false when this view or any ancestor is not visible, or when it is not
        // attached to a window.
        return isShown();
    }
}
