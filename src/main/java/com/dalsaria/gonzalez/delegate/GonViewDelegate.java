/*
 * Gives a wrapped view setters and getters in design units. Each setter first stores the raw value
 * in the helper's matching field and then calls the helper's own setter. Each getter reads that
 * stored field back, so it returns the value last set rather than the view's measured size.
 * setAttributes and setLayoutParams only forward to readAttributes and applyLayoutParams. Maximum
 * sizes and compound drawables take effect only when the wrapped view is a TextView, and are
 * scaled through ScreenAdapter directly rather than through the helper.
 */
package com.dalsaria.gonzalez.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.gonzalez.layout.TextLayoutHelper;

/**
 * Keeps a Gon view's design sizes, so they can be read back and are applied again with new
 * layout params; the scaling is the layout helper's.
 */
public class GonViewDelegate extends TextLayoutHelper {

    public GonViewDelegate(View view) {
        super(view);
    }

    public void setAttributes(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        applyLayoutParams(params);
    }

    public void setGonSize(int w, int h) {
        setGonWidth(w);
        setGonHeight(h);
    }

    public void setGonPadding(int left, int top, int right, int bottom) {
        setGonPaddingLeft(left);
        setGonPaddingTop(top);
        setGonPaddingRight(right);
        setGonPaddingBottom(bottom);
    }

    /**
     * One value for all four sides, applied through the four-argument form in the order left, top,
     * right, bottom.
     */
    public void setGonMargin(int margin) {
        setGonMargin(margin, margin, margin, margin);
    }

    public void setGonMargin(int left, int top, int right, int bottom) {
        setGonMarginLeft(left);
        setGonMarginTop(top);
        setGonMarginRight(right);
        setGonMarginBottom(bottom);
    }

    public void setGonTextSize(int size) {
        // The raw size is kept in the inherited textSize field before the helper applies it, as
        // the other setters do with their fields.
        textSize = size;
        setTextSize(size);
    }

    public void setGonMaxWidth(int max) {
        // Scaled with scaleWidth at call time; a view that is not a TextView ignores the call, and
        // the value is not stored, so no getter can read it back.
        if (view instanceof TextView) {
            ((TextView) view).setMaxWidth(ScreenAdapter.getInstance().scaleWidth(max));
        }
    }

    public void setGonMaxHeight(int max) {
        if (view instanceof TextView) {
            ((TextView) view).setMaxHeight(ScreenAdapter.getInstance().scaleHeight(max));
        }
    }

    public void setGonDrawableLeft(Drawable drawable, int w, int h, int padding) {
        setGonDrawable(0, drawable, w, h);
        setHorizontalDrawablePadding(padding);
    }

    public void setGonDrawableTop(Drawable drawable, int w, int h, int padding) {
        setGonDrawable(1, drawable, w, h);
        setVerticalDrawablePadding(padding);
    }

    public void setGonDrawableRight(Drawable drawable, int w, int h, int padding) {
        setGonDrawable(2, drawable, w, h);
        setHorizontalDrawablePadding(padding);
    }

    public void setGonDrawableBottom(Drawable drawable, int w, int h, int padding) {
        setGonDrawable(3, drawable, w, h);
        setVerticalDrawablePadding(padding);
    }

    /**
     * Sets one side of the TextView's compound drawables and keeps the other three: it reads the
     * current four, replaces the slot at side (0 left, 1 top, 2 right, 3 bottom, the order
     * getCompoundDrawables uses) and writes all four back; a null drawable clears that side.
     */
    private void setGonDrawable(int side, Drawable drawable, int w, int h) {
        if (!(view instanceof TextView)) {
            return;
        }
        // setCompoundDrawables draws each drawable with the bounds it already has, so they are set
        // here from the design size, e.g. w 48 and h 32 become scaleWidth(48) by scaleHeight(32)
        // pixels.
        if (drawable != null) {
            drawable.setBounds(0, 0, ScreenAdapter.getInstance().scaleWidth(w), ScreenAdapter.getInstance().scaleHeight(h));
        }
        Drawable[] drawables = ((TextView) view).getCompoundDrawables();
        drawables[side] = drawable;
        ((TextView) view).setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public int getGonWidth() {
        // Reads layoutWidth only, so a width set on the view by other means is not seen; a field
        // holding Integer.MIN_VALUE gives 0.
        return design(layoutWidth);
    }

    public void setGonWidth(int gonWidth) {
        layoutWidth = gonWidth;
        setWidth(gonWidth);
    }

    public int getGonHeight() {
        return design(layoutHeight);
    }

    public void setGonHeight(int gonHeight) {
        layoutHeight = gonHeight;
        setHeight(gonHeight);
    }

    public int getGonPaddingLeft() {
        // The padding and margin getters follow the same rule: each returns its stored design
        // value, with Integer.MIN_VALUE read as 0.
        return design(paddingLeft);
    }

    public void setGonPaddingLeft(int gonPaddingLeft) {
        paddingLeft = gonPaddingLeft;
        setPaddingLeft(gonPaddingLeft);
    }

    public int getGonPaddingTop() {
        return design(paddingTop);
    }

    public void setGonPaddingTop(int gonPaddingTop) {
        paddingTop = gonPaddingTop;
        setPaddingTop(gonPaddingTop);
    }

    public int getGonPaddingRight() {
        return design(paddingRight);
    }

    public void setGonPaddingRight(int gonPaddingRight) {
        paddingRight = gonPaddingRight;
        setPaddingRight(gonPaddingRight);
    }

    public int getGonPaddingBottom() {
        return design(paddingBottom);
    }

    public void setGonPaddingBottom(int gonPaddingBottom) {
        paddingBottom = gonPaddingBottom;
        setPaddingBottom(gonPaddingBottom);
    }

    public int getGonMarginLeft() {
        return design(marginLeft);
    }

    public void setGonMarginLeft(int gonMarginLeft) {
        marginLeft = gonMarginLeft;
        setMarginLeft(gonMarginLeft);
    }

    public int getGonMarginTop() {
        return design(marginTop);
    }

    public void setGonMarginTop(int gonMarginTop) {
        marginTop = gonMarginTop;
        setMarginTop(gonMarginTop);
    }

    public int getGonMarginRight() {
        return design(marginRight);
    }

    public void setGonMarginRight(int gonMarginRight) {
        marginRight = gonMarginRight;
        setMarginRight(gonMarginRight);
    }

    public int getGonMarginBottom() {
        return design(marginBottom);
    }

    public void setGonMarginBottom(int gonMarginBottom) {
        marginBottom = gonMarginBottom;
        setMarginBottom(gonMarginBottom);
    }

    /**
     * An unset value reads as 0.
     */
    private int design(int value) {
        // A real 0 and an unset value both come back as 0, so callers cannot tell them apart.
        return value == Integer.MIN_VALUE ? 0 : value;
    }
}
