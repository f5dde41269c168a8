/*
 * Draws a circular progress indicator: a ring, a disc filled over it, optional centred text, and a
 * progress arc from 12 o'clock whose sweep is progress/max of a full turn. Colors, text size, ring
 * width, max and style are read from the RoundProgressBar attributes at construction and can be
 * changed through setters. setProgress clamps and posts a redraw, so it may be called from any
 * thread; the other setters only change fields, which show on the next draw. The style value
 * chooses an open arc (STROKE) or a filled wedge (FILL).
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * 功能简述: 环状进度条
 **/

public class ZenithCircleProgressBar extends XZenithView {

    /**
     * One Paint is reused for every step of onDraw, so each step must reset the color, style and
     * width it relies on.
     */
    private Paint paint;

    private int roundColor;
    private int roundProgressColor;
    private int textColor;
    private int textSize;//textSize不要和View系统字体大小单位统一
    private float roundWidth;
    private long max;//最大进度
    private String text;
    private long progress;
    private int style;

    public static final int STROKE = 0;
    public static final int FILL = 1;

    public ZenithCircleProgressBar(Context context) {
        this(context, null);
    }

    public ZenithCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Missing attributes fall back to the default passed to each getter; recycle must come after
     * the last read.
     */
    public ZenithCircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_zrpb_roundColor, Color.WHITE);
        roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_zrpb_roundProgressColor, Color.GREEN);
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_zrpb_textColor, Color.GREEN);
        textSize = mTypedArray.getInt(R.styleable.RoundProgressBar_zrpb_textSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_zrpb_roundWidth, 5);
        // Read through getInt, so a value set in XML is limited to the int range, while setMax
        // accepts any non-negative long.
        max = mTypedArray.getInt(R.styleable.RoundProgressBar_zrpb_max, 100);
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_zrpb_style, 0);
        mTypedArray.recycle();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The width is used for both coordinates; the radius pulls in by half the stroke so the
        // ring's outer edge meets the side, e.g. width 200 and roundWidth 10 give centre 100,
        // radius 95 and a stroke from 90 to 100.
        int centre = getWidth() / 2; //获取圆心的x坐标
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        paint.setColor(roundColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        // The disc has the ring's radius, so it covers the inner half of the ring's stroke and
        // only the outer half shows in roundColor.
        paint.setColor(ZenithResUtil.getColor(R.color.white)); //设置实心圆环颜色
        paint.setStyle(Paint.Style.FILL); //设置实心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        if (!TextUtils.isEmpty(text)) {
            paint.setTextSize(ZenithResUtil.px2GonY(textSize)); //设置字体大小
            paint.setColor(textColor); //设置字体颜色
            int textWidth = getStringWidth(text); //获取文本的长度
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the text vertically: top is negative, so height 200, top -30 and bottom 8
            // give a baseline of (200 - 8 + 30) / 2 = 111.
            int y = (getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText(text, (getWidth() - textWidth) / 2, y, paint); //画出文本
        }

        // The paint still holds FILL style and text settings from the steps above, so width and
        // color are reset here and the style in each case.
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(roundProgressColor);  //设置进度的颜色

        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); //用于定义的圆弧的形状和大小的界限

        // A style value other than STROKE or FILL draws no arc.
        switch (style) {
            case STROKE:
                paint.setStyle(Paint.Style.STROKE); //设置空心
                // Start at 12 o'clock; the negative sweep draws counterclockwise. Integer math:
                // progress 25 of max 100 gives -9000 / 100 = -90 degrees. A max of 0 draws no
                // arc.
                if (max != 0)
                    canvas.drawArc(oval, -90, 360 * -progress / max, false, paint);  //根据进度画圆弧
                break;
            case FILL:
                paint.setStyle(Paint.Style.FILL_AND_STROKE); //实心
                // useCenter true draws a pie wedge from the centre, e.g. progress 50 of 100 fills
                // the left half; progress 0 draws nothing.
                if (progress != 0 && max != 0)
                    canvas.drawArc(oval, -90, 360 * -progress / max, true, paint);  //根据进度画圆弧
                break;
        }
    }

    private int getStringWidth(String text) {
        return (int) paint.measureText(text);
    }

    public synchronized long getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(long max) {
        // Zero is accepted here; onDraw then draws no progress arc.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public void setText(String text) {
        this.text = text;
    }

    public synchronized long getProgress() {
        return progress;
    }

    /**
     * Negative progress throws; a value above max is clamped, e.g. 150 with max 100 stores 100.
     * Synchronizing with setMax keeps max from changing during the check.
     */
    public synchronized void setProgress(long progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public int getCricleColor() {
        return roundColor;
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
