/*
 * Scrolls this horizontal list so that a focused item ends up centred, with a short animation. The
 * listener sits on the whole view tree observer, so it runs for a focus change anywhere in the
 * window, not only inside this view. From the newly focused view it walks up through every
 * ancestor and looks for ViewGroups tagged with itemTag. It then measures how far that item's
 * visible rect sits from this view's centre and animates scrollX by that amount over 200 ms.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.focuscenter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithHorizontalScrollView;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * 聚焦中心横向滚动控件
 */
@Deprecated
public class ZenithFocusCenterHorizontalScrollView extends XZenithHorizontalScrollView {
    private static final String TAG = ZenithFocusCenterHorizontalScrollView.class.getSimpleName();
    /**
     * Matching is by equals on the tag, so an item container must carry exactly this resource
     * string as its tag to be centred.
     */
    private String itemTag = ZenithResUtil.getString(R.string.tag_focus_center);

    public ZenithFocusCenterHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public ZenithFocusCenterHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithFocusCenterHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // A cleared focus has nothing to centre, so no scroll happens.
                if (newFocus == null) {
                    return;
                }
                ViewParent p = newFocus.getParent();
                View selectedItemV = null;
                // The loop never breaks, so when tagged groups are nested the outermost one wins,
                // since it is the last match found.
                while (p != null) {
                    if (p instanceof ViewGroup && itemTag.equals(((ViewGroup) p).getTag())) {
                        selectedItemV = (View) p;
                    }
                    p = p.getParent();
                }
                if (selectedItemV != null) {
                    Rect rect = new Rect();
                    Rect self = new Rect();
                    // Only the visible part is measured, so an item clipped at the edge gives a
                    // rect narrower than its width.
                    selectedItemV.getGlobalVisibleRect(rect);
                    getGlobalVisibleRect(self);
                    // The rect is moved from global coordinates into this view's own. Example:
                    // view at global 0, width 1000, item 200 wide at 700..900, gives right =
                    // 900 - 600 = 300 and left = 700 - 400 = 300.
                    rect.offset(-self.left, 0);
                    // When the item is fully visible both shifted edges are equal, so the choice
                    // below only matters for a clipped item.
                    rect.right = rect.right - (getWidth() / 2 + selectedItemV.getWidth() / 2);
                    rect.left = rect.left - (getWidth() / 2 - selectedItemV.getWidth() / 2);
                    // Picks whichever edge offset has the smaller absolute value, preferring right
                    // on a tie, and adds it to the current scroll to give the scrollX target.
                    int dx = getScrollX() + (Math.abs(rect.left) <= Math.abs(rect.right) ? rect.right : rect.left);
                    // The animator drives setScrollX through the "scrollX" property name and
                    // starts from the current scroll.
                    ObjectAnimator oa = ObjectAnimator.ofInt(ZenithFocusCenterHorizontalScrollView.this, "scrollX", dx);
                    oa.setDuration(200);
                    oa.start();
                }
            }
        });
    }
}
