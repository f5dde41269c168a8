/*
 * Concrete frame targeting the focused view's window rectangle shrunk by its background's padding,
 * with no focus animation of its own.
 */
package com.syviria.extension;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("all")
public class FloatView extends AbsFloatableView {

    public FloatView(Context context) {
        super(context);
    }

    public FloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scratch rectangle reused on every calculatePostion call.
     */
    private Rect backgroundPaddingRect = new Rect();

    @Override
    protected int[] calculatePostion(View view) {
        // Window coordinates, matching the ones doMove and onDraw work in.
        view.getLocationInWindow(location);

        // If the view has no background, no padding is applied.
        if (view.getBackground() != null)
            view.getBackground().getPadding(backgroundPaddingRect);
        else
            backgroundPaddingRect.setEmpty();

        //all positions.
        return new int[]{
                (location[0] + backgroundPaddingRect.left),
                (location[1] + backgroundPaddingRect.top),
                (location[0] + view.getWidth() - backgroundPaddingRect.right),
                (location[1] + view.getHeight() - backgroundPaddingRect.bottom)
        };
    }

    /**
     * Does nothing, so focus changes only move the frame.
     */
    @Override
    public void animation(View view, boolean hasFocus) {

    }

}
