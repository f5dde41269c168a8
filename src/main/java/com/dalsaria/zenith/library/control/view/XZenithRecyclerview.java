/*
 * Recycler view that adds extra space above the first item and below the last one. setTopSpace and
 * setBottomSpace convert the given value through ZenithResUtil.px2GonY, store it, and rebuild the
 * single item decoration that applies both spacings. That decoration reads the stored fields each
 * time offsets are computed.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class XZenithRecyclerview extends GonRecyclerView {

    private ItemDecoration decor;
    private int topSpace;
    private int bottomSpace;

    public XZenithRecyclerview(Context context) {
        super(context);
    }

    public XZenithRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The previous decoration is removed before a new one is added, so repeated setter calls leave
     * exactly one decoration instead of stacking offsets.
     */
    private void addItemDecoration() {
        if (decor != null) {
            removeItemDecoration(decor);
        }
        decor = new ItemDecoration() {//控制第一项的上侧间距和最后一项的下侧间距
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() != null) {
                    // With 5 items, position 0 gets the top space and position 4 gets the bottom
                    // space; with a single item only this top branch runs, so no bottom space is
                    // added. A view with no adapter position (-1) also falls into this branch.
                    if (itemPosition < 1) {//第一项
                        outRect.top = topSpace;
                    } else if (itemPosition >= (parent.getAdapter().getItemCount() - 1) / 1 * 1) {//最后一项
                        outRect.bottom = bottomSpace;
                    }
                }
            }
        };
        addItemDecoration(decor);
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = ZenithResUtil.px2GonY(topSpace);
        addItemDecoration();
    }

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = ZenithResUtil.px2GonY(bottomSpace);
        addItemDecoration();
    }
}
