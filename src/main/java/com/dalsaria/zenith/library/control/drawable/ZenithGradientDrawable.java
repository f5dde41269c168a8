/*
 * Drawable that fills its bounds with a rounded rectangle, either in one color or as a diagonal
 * linear gradient from start to end color. Bounds and shader are captured only once a bounds
 * change gives positive width and height; until then draw paints nothing. Subclasses override
 * drawSafe and getDrawArea to add decoration or change the filled area.
 */
package com.dalsaria.zenith.library.control.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ZenithGradientDrawable extends Drawable {

  // ~ ===================================================================================================================

  int startColor;
  int endColor;
  /**
   * True only when the two colors differ. The single-color constructor passes the same color
   * twice, so no shader is set.
   */
  boolean isGradient;
  float radius;

  int width; // draw width
  int height; // draw height

  /**
   * Rebuilt on each valid bounds change, running from (0,0) to (width, height), top-left to
   * bottom-right.
   */
  LinearGradient gradient;

  Paint paint;
  Rect bounds;

  // ~ ===================================================================================================================


  public ZenithGradientDrawable(int startColor, float radius) {
    this(startColor, startColor, radius);
  }

  public ZenithGradientDrawable(int startColor, int endColor, float radius) {
    this.startColor = startColor;
    this.endColor = endColor;
    this.radius = radius;
    isGradient = startColor != endColor;

    paint = new Paint();
    paint.setFilterBitmap(true);
    paint.setDither(true);
    paint.setAntiAlias(true);
  }

  @Override protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    width = bounds.width();
    // A zero or negative size keeps the previous bounds and gradient, though width is still
    // overwritten.
    if(width > 0){
      height = bounds.height();
      if(height > 0){
        // Keeps the Rect reference given by the framework rather than a copy.
        this.bounds = bounds;
        gradient = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.CLAMP);
        invalidateSelf();
      }
    }
  }

  @Override public void draw(@NonNull Canvas canvas) {
    if (bounds != null) {
      drawSafe(canvas);
    }
  }

  protected void drawSafe(@NonNull Canvas canvas) {
    // Draw
    paint.setStyle(Paint.Style.FILL);
    // The solid color applies when there is no shader; with a gradient shader the shader supplies
    // the colors.
    paint.setColor(startColor);
    if (isGradient) {
      paint.setShader(gradient);
    }
    canvas.drawRoundRect(getDrawArea(), radius, radius, paint);
  }

  protected RectF getDrawArea() {
    // Float copy of the whole bounds, corner radius applied by drawSafe.
    return new RectF(bounds);
  }

  @Override public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
  }

  @Override public void setColorFilter(@Nullable ColorFilter colorFilter) {
  }

  @Override public int getOpacity() {
    return 0;
  }

}
