/*
 * Extends the layout helper with text size and compound drawable padding for text views, read from
 * the same GonView attributes and applied after the base layout values.
 */
package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.gonzalez.R;

public class TextLayoutHelper extends LayoutHelper {

    protected int textSize = Integer.MIN_VALUE, horizontalDrawablePadding = Integer.MIN_VALUE,
            verticalDrawablePadding = Integer.MIN_VALUE;

    public TextLayoutHelper(View view) {
        super(view);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
        // The styled attributes are obtained a second time because the base class has already
        // recycled its own array; unset values stay MIN_VALUE.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GonView);
        textSize = array.getInt(R.styleable.GonView_gon_textSize, Integer.MIN_VALUE);
        horizontalDrawablePadding = array.getInt(R.styleable.GonView_gon_horizontalDrawablePadding, Integer.MIN_VALUE);
        verticalDrawablePadding = array.getInt(R.styleable.GonView_gon_verticalDrawablePadding, Integer.MIN_VALUE);
        array.recycle();
    }

    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams params) {
        super.applyLayoutParams(params);
        // Vertical padding is applied after horizontal, so when both attributes are set the
        // vertical one decides the compound drawable padding.
        if (view instanceof TextView) {
            setTextSize(textSize);
            setHorizontalDrawablePadding(horizontalDrawablePadding);
            setVerticalDrawablePadding(verticalDrawablePadding);
        }
    }

}
