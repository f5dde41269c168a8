/*
 * Frame for views that change scale with focus: it targets the rectangle the view takes at
 * animationScaleX/Y, grown about its centre, so the frame can head for the final size before
 * scaling ends. Focus changes pass the two scale settings to AnimationUtil.scale, and subtracting
 * the current scale from the target leaves no shift once the view has reached it.
 */
package com.syviria.extension;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.syviria.util.AnimationUtil;

@SuppressWarnings({"unused", "all"})
public class ScaledFloatView extends AbsFloatableView {

    public ScaledFloatView(Context context) {
        super(context);
    }

    public ScaledFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Scale the frame assumes for the focused view, default 1.1 on each axis.
    private float animationScaleX = 1.1f;
    private float animationScaleY = 1.1f;
    private final float SCALE_ORIGIN = 1.0f;

    private Rect backgroundPaddingRect = new Rect();

    @Override
    public void animation(View view, boolean hasFocus) {
        // First argument is SCALE_ORIGIN on gain and animationScaleX on loss; the second is
        // animationScaleY on gain and SCALE_ORIGIN on loss.
        AnimationUtil.scale(view, hasFocus ? SCALE_ORIGIN : animationScaleX,
                hasFocus ? animationScaleY : SCALE_ORIGIN);
    }

    @Override
    protected int[] calculatePostion(View view) {
        view.getLocationInWindow(location);

        if (view.getBackground() != null)
            view.getBackground().getPadding(backgroundPaddingRect);
        else
            backgroundPaddingRect.setEmpty();

        //adjustment of scale
        location[0] -= (animationScaleX - view.getScaleX()) * view.getWidth() / 2.0f;
        location[1] -= (animationScaleY - view.getScaleY()) * view.getHeight() / 2.0f;

        //all positions.
        return new int[]{
                (int) (location[0] + backgroundPaddingRect.left * view.getScaleX()),
                (int)(location[1] + backgroundPaddingRect.top * view.getScaleY()),
                (int)(location[0] + view.getWidth() * animationScaleX - backgroundPaddingRect.right * view.getScaleX()),
                (int)(location[1] + view.getHeight() * animationScaleY - backgroundPaddingRect.bottom * view.getScaleY())
        };
    }

    // Later calculatePostion and animation calls use the new value; bounds already posted keep the
    // old one.
    public void setAnimationScaleX(float animationScaleX) {
        this.animationScaleX = animationScaleX;
    }

    public void setAnimationScaleY(float animationScaleY) {
        this.animationScaleY = animationScaleY;
    }

}
