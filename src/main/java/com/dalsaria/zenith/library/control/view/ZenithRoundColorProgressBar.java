/*
 * Draws a pill-shaped progress bar behind the text of a GonTextView: a rounded track across the
 * whole view, then a rounded fill in the start color whose width is current/max of the view width,
 * then the inherited text on top. Color resource ids get defaults in init and are resolved on
 * every draw. setCurrent clamps, stores and invalidates; setMax and the color setters take effect
 * only on the next draw.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithRoundColorProgressBar extends GonTextView {

    private Paint paint;
    private RectF rectF;
    private LinearGradient gradient;
    private int backgroundRes = -1;
    private int startColorRes = -1;
    private int endColorRes = -1;
    private long current = 0, max = 0;
    private OnRoundDrawableProgressBarListener listener;
    private boolean clipRect = false;

    public ZenithRoundColorProgressBar(Context context) {
        super(context);
        init(context);
    }

    public ZenithRoundColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZenithRoundColorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The fields start at -1, so on construction each check picks the default; the gradient built
     * now uses a width and height that are still 0 before layout.
     */
    private void init(Context context) {
        if (-1 == backgroundRes) {
            backgroundRes = R.color.black_sixty_transparent;
        }
        if (-1 == startColorRes) {
            startColorRes = R.color.progress_start;
        }
        if (-1 == endColorRes) {
            endColorRes = R.color.progress_end;
        }
        rectF = new RectF();
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        gradient = new LinearGradient(0, 0,
                getWidth(),
                getHeight(),
                ZenithResUtil.getColor(startColorRes),

                ZenithResUtil.getColor(endColorRes),
                Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The early return also skips super.onDraw, so the text is hidden too, and it keeps the
        // divisions by max below away from 0.
        if (-1 == backgroundRes || -1 == startColorRes || -1 == endColorRes || 0 == max) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = w;
        rectF.bottom = h;
        paint.setColor(ZenithResUtil.getColor(backgroundRes));
        // A corner radius of half the height turns both short ends into semicircles.
        canvas.drawRoundRect(rectF, (int) (h / 2), (int) (h / 2), paint);

        paint.setColor(ZenithResUtil.getColor(startColorRes));
        // Computed in long before dividing, e.g. width 300, current 50 and max 200 give 300 * 50 /
        // 200 = 75.
        rectF.right = (int) (getWidth() * current / max);

        // With clipping the fill is drawn full length and cut at the fill width, giving a straight
        // right edge and a rounded left cap; without it the shorter rect is rounded at both ends.
        if (clipRect) {
            canvas.clipRect(0, 0, getWidth() * current / max, getHeight(), Region.Op.INTERSECT);
            rectF.right = w;
        }

        canvas.drawRoundRect(rectF, (int) (h / 2), (int) (h / 2), paint);
        // Restoring before super.onDraw drops the clip, so the text is drawn over the whole bar.
        canvas.restore();

        super.onDraw(canvas);
    }

    public void setMax(long max) {
        this.max = max;
    }

    public void setCurrent(long current) {
        // Only an upper clamp; a negative current is kept. With max 0 the gradient spans no width.
        if (current > max) {
            current = max;
        }

        // Rebuilt on each call to end at the new fill width, e.g. width 300, current 100 and max
        // 200 end it at x 150.
        gradient = new LinearGradient(0, 0,
                0 == max ? 0 : getWidth() * current / max,
                getHeight(),
                ZenithResUtil.getColor(startColorRes),
                ZenithResUtil.getColor(endColorRes),
                Shader.TileMode.CLAMP);

        this.current = current;
        // invalidate, unlike postInvalidate, must run on the UI thread.
        invalidate();
    }

    public long getCurrent() {
        return current;
    }

    public long getMax() {
        return max;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundColorRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public int getStartColorRes() {
        return startColorRes;
    }

    public void setStartColorRes(int startColorRes) {
        this.startColorRes = startColorRes;
    }

    public int getEndColorRes() {
        return endColorRes;
    }

    public void setEndColorRes(int endColorRes) {
        this.endColorRes = endColorRes;
    }

    public void setOnRoundDrawableProgressBarListener(OnRoundDrawableProgressBarListener listener) {
        this.listener = listener;
    }

    public void setClipRect(boolean clipRect) {
        this.clipRect = clipRect;
    }

    public interface OnRoundDrawableProgressBarListener {
        void onProgressChanged(float value, float max);
    }
}
