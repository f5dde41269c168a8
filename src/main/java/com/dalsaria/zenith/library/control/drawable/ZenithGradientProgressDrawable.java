/*
 * Progress-bar drawable: draws a grey border whose width ScreenAdapter scales from one unit, then
 * the parent's fill narrowed to a fraction of the width. Progress is fixed at construction;
 * nothing shown changes it later.
 */
package com.dalsaria.zenith.library.control.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.dalsaria.palaemon.screen.ScreenAdapter;

public class ZenithGradientProgressDrawable extends ZenithGradientDrawable {

  // ~ ===================================================================================================================

  private float strokeWidth = ScreenAdapter.scaleUniform(1);
  /**
   * Fraction of width to fill. With bounds left 0, right 200 and progress 0.25, the fill ends at x
   * = 50.
   */
  private float progress;

  // ~ ===================================================================================================================

  public ZenithGradientProgressDrawable(int startColor, float radius, float progress) {
    super(startColor, radius);
    this.progress = progress;
  }

  public ZenithGradientProgressDrawable(int startColor, int endColor, float radius, float progress) {
    super(startColor, endColor, radius);
    this.progress = progress;
  }

  @Override protected void drawSafe(@NonNull Canvas canvas) {
    // Border
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setColor(0xFF888888);
    // Inset by the full stroke width on every side, so half the stroke's thickness leaves a gap at
    // the edge.
    canvas.drawRoundRect(
        new RectF(
            bounds.left + strokeWidth,
            bounds.top + strokeWidth,
            bounds.right - strokeWidth ,
            bounds.bottom - strokeWidth
        ) , radius , radius ,paint
    );

    // The fill is drawn second, so it covers the border where they overlap. The parent resets the
    // style to FILL.
    super.drawSafe(canvas);
  }

  @Override protected RectF getDrawArea() {
    return new RectF(
        bounds.left,
        bounds.top,
        bounds.right * progress,
        bounds.bottom
    );
  }
}
