/*
 * Custom View that paints, in order, a filled rounded rectangle, an optional two-band vertical
 * split and one line of centered text, all driven by fields set through setters. A color value of
 * 0 means not set, so the matching layer is skipped. setText, setBackColor and setVerticalTwoColor
 * request a redraw; the other setters only store values, which show on the next draw. Radii, text
 * size and height1 go through ScreenUtil scaling at draw time, while textParddingTop is used as
 * given.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.view.View;

import com.dalsaria.haqu.util.layout.ScreenUtil;

public class PureColorCornerRectView extends View {

    private Paint mPaint;
    private RectF mRectF;
    private int backColor = 0;
    private String text;
    private int textColor = 0;
    private int textSize = 17;
    private int cornerR;
    private int color1 = 0;
    private int color2 = 0;
    private int height1 = 0;
    private boolean isVerticalTwo = false;

    public PureColorCornerRectView(Context context) {
        super(context);
        initData();
        initView();
    }

    private void initData() {
        mRectF = new RectF();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (backColor != 0) {
            mPaint.setColor(backColor);
            mRectF.left = 0;
            mRectF.top = 0;
            mRectF.right = getWidth();
            mRectF.bottom = getHeight();
            // A cornerR of -1 draws a pill shape: the radius is half the height, e.g. 40 for an
            // 80-pixel-tall view.
            if (cornerR == -1) {
                canvas.drawRoundRect(mRectF, getHeight() / 2, getHeight() / 2, mPaint);
            } else {
                canvas.drawRoundRect(mRectF, ScreenUtil.scaleMin(cornerR), ScreenUtil.scaleMin(cornerR), mPaint);
            }
        }

        if (isVerticalTwo) {
            // Both colors must be non-zero. The same full rounded rectangle is drawn twice: first
            // clipped to the top band of scaled height1 in color1, then clipped to the rest in
            // color2. This keeps the outer corners round and the split line straight.
            if (color1 != 0 && color2 != 0) {
                canvas.save();
                mPaint.setColor(color1);
                mRectF.left = 0;
                mRectF.top = 0;
                mRectF.right = getWidth();
                mRectF.bottom = getHeight();
                canvas.clipRect(0, 0, getWidth(), ScreenUtil.scaleHeight(height1), Region.Op.INTERSECT);
                canvas.drawRoundRect(mRectF, ScreenUtil.scaleMin(cornerR), ScreenUtil.scaleMin(cornerR), mPaint);
                canvas.restore();
                canvas.save();
                mRectF.left = 0;
                mRectF.top = ScreenUtil.scaleHeight(height1);
                mRectF.right = getWidth();
                mRectF.bottom = getHeight();
                canvas.clipRect( mRectF, Region.Op.INTERSECT);
                mPaint.setColor(color2);
                mRectF.left = 0;
                mRectF.top = 0;
                mRectF.right = getWidth();
                mRectF.bottom = getHeight();
                canvas.drawRoundRect(mRectF, ScreenUtil.scaleMin(cornerR), ScreenUtil.scaleMin(cornerR), mPaint);
                canvas.restore();
            }
        }
        if (!TextUtils.isEmpty(text)) {
            mPaint.setTextSize(ScreenUtil.scaleHeight(textSize));
            mPaint.setColor(textColor);
            // Measured after setTextSize so the width matches the size being drawn, then used to
            // center the text horizontally.
            int textWidth = getStringWidth(text);
            Paint.FontMetricsInt fr = mPaint.getFontMetricsInt();
            // fr.top is negative, so this centers the text box vertically: height 100, top -30 and
            // bottom 8 give (100 - 8 + 30) / 2 = 61. textParddingTop then moves the text up by
            // that many pixels.
            int baseline = (getHeight() - fr.bottom - fr.top) / 2;
            canvas.drawText(text, (getWidth() - textWidth) / 2, baseline-textParddingTop, mPaint);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public void setBackColor(int color) {
        backColor = color;
        postInvalidate();
    }

    public void setCornerR(int cornerR) {
        this.cornerR = cornerR;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
    private int textParddingTop = 0;
    
    public void setTextParddingTop(int px){
        this.textParddingTop = px;
    }
    
    public int getStringWidth(String str) {
        return (int) mPaint.measureText(str);
    }

    public void setVerticalTwoColor(int color1, int color2, int height1) {
        this.color1 = color1;
        this.color2 = color2;
        this.height1 = height1;
        isVerticalTwo = true;

        postInvalidate();
    }
}
