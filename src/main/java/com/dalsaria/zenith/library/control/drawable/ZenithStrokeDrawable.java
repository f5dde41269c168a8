/*
 * Rounded-rectangle drawable that either fills its bounds with one color or, when a nonzero stroke
 * width is given, fills an inset area and outlines it in a second color. Bounds are recorded only
 * after a bounds change with positive width and height; draw skips everything until then. The
 * two-argument constructor passes stroke width 0, which selects the plain fill path.
 */
package com.dalsaria.zenith.library.control.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ZenithStrokeDrawable extends Drawable {

    // ~ ===================================================================================================================

    int solidColor;
    int strokeColor;
    int strokeWidth;
    /**
     * Chosen once from strokeWidth != 0 and never recomputed.
     */
    boolean isStroke;
    float radius;

    int width; // draw width
    int height; // draw height

    Paint paint;
    Rect bounds;

    // ~ ===================================================================================================================


    public ZenithStrokeDrawable(int solidColor, float radius) {
        // Stroke color 0 is never drawn, because stroke width 0 makes isStroke false.
        this(0, solidColor, 0, radius);
    }

    public ZenithStrokeDrawable(int strokeColor, int solidColor, int strokeWidth, float radius) {
        this.strokeColor = strokeColor;
        this.solidColor = solidColor;
        this.strokeWidth = strokeWidth;
        this.radius = radius;
        isStroke        = strokeWidth != 0;

        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bounds != null) {
            drawSafe(canvas);
        }
    }

    protected void drawSafe(@NonNull Canvas canvas) {
        // Both passes use the same rect, inset by half the stroke. A stroke is centred on its
        // path, so its outer edge meets the bounds. With bounds 0..100 and width 4, the rect is
        // 2..98 and the stroke covers 0..4.
        if(isStroke){
            // 内部
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solidColor);
            canvas.drawRoundRect(getStrokeDrawArea(strokeWidth), radius, radius, paint);
            // 边框
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(getStrokeDrawArea(strokeWidth) , radius , radius ,paint);
        }else{
            // Draw
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solidColor);
            canvas.drawRoundRect(getDrawArea() , radius , radius ,paint);
        }

    }

    /**
     * Integer division rounds odd widths down: width 5 insets by 2, so the outer half-pixel falls
     * outside the bounds.
     */
    protected RectF getStrokeDrawArea(int strokeWidth){
        return new RectF(
                bounds.left + strokeWidth / 2,
                bounds.top + strokeWidth / 2,
                bounds.right - strokeWidth / 2,
                bounds.bottom - strokeWidth / 2
        );
    }

    /**
     * Used only by the plain fill path; the whole bounds as floats.
     */
    protected RectF getDrawArea() {
        return new RectF(bounds);
    }

    @Override protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        width = bounds.width();
        if(width > 0){
            height = bounds.height();
            if(height > 0){
                // Stored only when both sizes are positive, so draw's null check stays reliable.
                this.bounds = bounds;
                invalidateSelf();
            }
        }
    }

    @Override public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    }

    @Override public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override public int getOpacity() {
        return 0;
    }

}
