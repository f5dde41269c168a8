/*
 * Custom view that paints a rounded bar in layers and then centred text. A full-size empty colour
 * is drawn when progress and max are both 0, a full colour when progress reaches a non-zero max,
 * and otherwise a background plus a foreground clipped to progress / max. Colours, text, corner
 * radius and the starting values come from styled attributes or setters, and a corner radius of -1
 * makes the ends fully round.
 */
package com.dalsaria.haqu.ui.remotepush.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalsaria.haqu.R;
import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.palaemon.view.DBView;

public class RoundRectProgressBar extends DBView {

    /**
     * 画笔对象
     */
    private Paint paint;
    /**
     * Reused by every layer in onDraw; each layer rewrites all four edges before drawing.
     */
    private RectF rect;
    private String text = "";
    private int textSize = 17;
    private int textColor;
    /**
     * -1 (white) is the default text colour and the "not set" marker of the corner radius; a layer
     * colour left at 0 (transparent) makes its layer be skipped.
     */
    private final int defaultColor = -1;
    private int fullColor = 0;
    private int emptyColor = 0;
    private int backColor;
    private int frontColor;
    private int cornerR = -1;
    /**
     * With progress -1 and max 0 none of the three bar layers matches in onDraw, so until
     * setProgress runs only the text is drawn.
     */
    private float progress = -1;
    private float max = 0;

    public RoundRectProgressBar(Context context) {
        super(context);
        init();
    }

    public RoundRectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Values are read by position in the RoundRectProgressBar styleable array, so these
        // indices must follow the order of its attributes; text comes back null when unset, which
        // onDraw treats as empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectProgressBar);
        text = a.getString(5);
        textSize = a.getInt(7, 17);
        textColor = a.getInt(6, defaultColor);
        fullColor = a.getInt(3, 0);

        frontColor = a.getInt(0, 0);
        backColor = a.getInt(1, 0);
        emptyColor = a.getInt(2, 0);
        cornerR = a.getInt(4, defaultColor);
        progress = a.getFloat(8, -1);
        max = a.getFloat(9, 0);

        a.recycle();
        init();
    }


    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        rect = new RectF();

        ScreenAdapter.init(getContext());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //空进度
        if (progress == 0 && max == 0 && emptyColor != 0) {
            paint.setColor(emptyColor);
            rect.left = 0;
            rect.top = 0;
            rect.right = getWidth();
            rect.bottom = getHeight();
            if (cornerR == -1) {
                // With cornerR -1 the radius is half the height, giving fully round ends; for
                // height 40 the radius is 20, using integer division.
                canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
            } else {
                canvas.drawRoundRect(rect, ScreenAdapter.scaleUniform(cornerR), ScreenAdapter.scaleUniform(cornerR), paint);
            }
        }

        //完成进度
        if (progress >= max && max != 0 && fullColor != 0) {
            paint.setColor(fullColor);
            rect.left = 0;
            rect.top = 0;
            rect.right = getWidth();
            rect.bottom = getHeight();
            if (cornerR == -1) {
                canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
            } else {
                canvas.drawRoundRect(rect, ScreenAdapter.scaleUniform(cornerR), ScreenAdapter.scaleUniform(cornerR), paint);
            }
        }


        // Example: width 300, progress 25 and max 100 give a clip 75 px wide, so the foreground
        // keeps its round left end and is cut straight at 75; both colours must be non-zero or
        // nothing is drawn here.
        if (progress < max && max != 0) {
            //进度条背景
            if (backColor != 0 && frontColor != 0) {
                paint.setColor(backColor);
                // The background is inset by 1 px on each side, so it sits just inside the
                // foreground's full-size outline.
                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;
                if (cornerR == -1) {
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(rect, ScreenAdapter.scaleUniform(cornerR), ScreenAdapter.scaleUniform(cornerR), paint);
                }

                // save and restore bracket the clip so it does not cut off the text drawn
                // afterwards.
                canvas.save();
                paint.setColor(frontColor);
                rect.left = 0;
                rect.top = 0;
                rect.right = getWidth();
                rect.bottom = getHeight();
                canvas.clipRect(0, 0, getWidth() * progress / max, getHeight(), Region.Op.INTERSECT);
                if (cornerR == -1) {
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(rect, cornerR, cornerR, paint);
                }
                canvas.restore();
            }
        }

        //绘制文字
        if (!TextUtils.isEmpty(text)) {
            paint.setTextSize(ScreenAdapter.scaleHeight(textSize));
            paint.setColor(textColor);
            int drawTextWidth = measureText(text);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // fontMetrics.top is negative, so this baseline centres the glyph box from top to
            // bottom; for height 60, top -16 and bottom 4, dy = (60 - 4 + 16) / 2 = 36.
            int dy = (getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;
            // The width is measured after setTextSize, so x centres the text at the size actually
            // drawn.
            canvas.drawText(text, (getWidth() - drawTextWidth) / 2, dy, paint);
        }
    }

    /**
     * progress 和 max 同时给予 0 可以显示 emptyColor 保证有颜色
     *
     * @param progress 值
     * @param max      最大值
     */
    public void setProgress(float progress, float max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    public void setFrontColor(int frontColor) {
        this.frontColor = frontColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    //测量有多宽
    private int measureText(String string) {
        return (int) paint.measureText(string);
    }


    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public int getCornerR() {
        return cornerR;
    }

    public void setCornerR(int cornerR) {
        this.cornerR = cornerR;
    }

    public int getFullColor() {
        return fullColor;
    }

    public void setFullColor(int fullColor) {
        this.fullColor = fullColor;
    }

    public void setEmptyColor(int emptyColor) {
        this.emptyColor = emptyColor;
    }
}
