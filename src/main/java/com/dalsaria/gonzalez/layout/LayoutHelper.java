/*
 * Holds one view's layout values in design units and writes them, scaled through the shared
 * ScreenAdapter, onto the view's layout params, padding, text size and compound drawable padding.
 * Values come from XML through readAttributes, which only stores them, and are applied when
 * applyLayoutParams is handed the params the view is about to take; the public setters scale and
 * apply a single value right away. Integer.MIN_VALUE marks a value as unset, and every apply or
 * set path skips it, so the view keeps whatever it already had.
 */
package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.gonzalez.R;
import com.dalsaria.gonzalez.ScreenAdapter;

/**
 * view布局帮助类
 */

public class LayoutHelper {

    /**
     * Shared singleton, so every helper scales against the metrics of the first view made.
     */
    private ScreenAdapter screenAdapter;
    // Integer.MIN_VALUE 表示未设置
    protected int layoutWidth = Integer.MIN_VALUE,
            layoutHeight = Integer.MIN_VALUE,
            paddingLeft = Integer.MIN_VALUE,
            paddingTop = Integer.MIN_VALUE,
            paddingRight = Integer.MIN_VALUE,
            paddingBottom = Integer.MIN_VALUE,
            marginLeft = Integer.MIN_VALUE,
            marginTop = Integer.MIN_VALUE,
            marginRight = Integer.MIN_VALUE,
            marginBottom = Integer.MIN_VALUE;

    protected View view;

    /**
     * Applies the metrics of this view's resources to the shared adapter, which has effect only if
     * no earlier helper did so.
     */
    public LayoutHelper(View view) {
        this.view = view;
        this.screenAdapter = ScreenAdapter.getInstance();
        screenAdapter.applyMetrics(view.getResources().getDisplayMetrics());
    }

    /**
     * Reads plain integers in design units; nothing is scaled or applied here. Each side falls
     * back to the all-sides value, so gon_padding = 20 with gon_paddingLeft = 10 yields 10 on the
     * left and 20 on the other three, and with neither set the side stays MIN_VALUE.
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        ScreenAdapter.getInstance().applyMetrics(context.getResources().getDisplayMetrics());
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GonView);

        layoutWidth = array.getInt(R.styleable.GonView_gon_layout_width, Integer.MIN_VALUE);
        layoutHeight = array.getInt(R.styleable.GonView_gon_layout_height, Integer.MIN_VALUE);

        int padding = array.getInt(R.styleable.GonView_gon_padding, Integer.MIN_VALUE);
        paddingLeft = array.getInt(R.styleable.GonView_gon_paddingLeft, padding);
        paddingTop = array.getInt(R.styleable.GonView_gon_paddingTop, padding);
        paddingRight = array.getInt(R.styleable.GonView_gon_paddingRight, padding);
        paddingBottom = array.getInt(R.styleable.GonView_gon_paddingBottom, padding);

        int margin = array.getInt(R.styleable.GonView_gon_layout_margin, Integer.MIN_VALUE);
        marginLeft = array.getInt(R.styleable.GonView_gon_layout_marginLeft, margin);
        marginTop = array.getInt(R.styleable.GonView_gon_layout_marginTop, margin);
        marginRight = array.getInt(R.styleable.GonView_gon_layout_marginRight, margin);
        marginBottom = array.getInt(R.styleable.GonView_gon_layout_marginBottom, margin);
        // The TypedArray is recycled so it can go back to the system pool, and it must not be read
        // after this.
        array.recycle();
    }

    /**
     * Writes the stored values into params before the view takes them, so callers pass the params
     * object they are about to set; padding goes straight onto the view because it is not part of
     * layout params. Margins change only when params is a MarginLayoutParams.
     */
    public void applyLayoutParams(ViewGroup.LayoutParams params) {
        if (params==null) throw new NullPointerException("Layout parameters cannot be null");
        applyWidth(params,layoutWidth);
        applyHeight(params,layoutHeight);
        applyMarginLeft(params,marginLeft);
        applyMarginTop(params,marginTop);
        applyMarginRight(params,marginRight);
        applyMarginBottom(params,marginBottom);
        setPaddings(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Does nothing while the view has no layout params yet; otherwise it scales, writes and
     * requests a layout so the new size is measured.
     */
    public void setWidth(int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            applyWidth(layoutParams, width);
            view.requestLayout();
        }
    }

    public void applyWidth(@NonNull ViewGroup.LayoutParams layoutParams, int width) {
        if (width != Integer.MIN_VALUE) {
            // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so they pass through
            // unscaled; 960 on a 1280-wide screen becomes 640.
            layoutParams.width = -2 == width || -1 == width ? width : screenAdapter.scaleWidth(width);
        }
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            applyHeight(layoutParams, height);
            view.requestLayout();
        }
    }

    public void setPaddingAll(int padding) {
        setPaddings(padding, padding, padding, padding);
    }

    /**
     * Same rules as applyWidth but scaled by screen height: 540 on a 720-high screen becomes 360.
     */
    public void applyHeight(@NonNull ViewGroup.LayoutParams layoutParams, int height) {
        if (height != Integer.MIN_VALUE) {
            layoutParams.height = -2 == height || -1 == height ? height : screenAdapter.scaleHeight(height);
        }
    }

    /**
     * Issues up to four separate setPadding calls, one per side; a side given as MIN_VALUE keeps
     * its current padding.
     */
    public void setPaddings(int left, int top, int right, int bottom) {
        setPaddingLeft(left);
        setPaddingTop(top);
        setPaddingRight(right);
        setPaddingBottom(bottom);
    }

    /**
     * Each side setter reads back the other three current paddings so only its own side changes;
     * left and right scale by width, top and bottom by height.
     */
    public void setPaddingLeft(int left) {
        if (left != Integer.MIN_VALUE) {
            view.setPadding(
                    screenAdapter.scaleWidth(left),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    view.getPaddingBottom()
            );
        }
    }

    public void setPaddingTop(int top) {
        if (top != Integer.MIN_VALUE) {
            view.setPadding(
                    view.getPaddingLeft(),
                    screenAdapter.scaleHeight(top),
                    view.getPaddingRight(),
                    view.getPaddingBottom()
            );
        }
    }

    public void setPaddingRight(int right) {
        if (right != Integer.MIN_VALUE) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    screenAdapter.scaleWidth(right),
                    view.getPaddingBottom()
            );
        }
    }

    public void setPaddingBottom(int bottom) {
        if (bottom != Integer.MIN_VALUE) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    screenAdapter.scaleHeight(bottom)
            );
        }
    }

    public void setMarginAll(int margin) {
        setMargins(margin, margin, margin, margin);
    }

    public void setMargins(int left, int top, int right, int bottom) {
        setMarginLeft(left);
        setMarginTop(top);
        setMarginRight(right);
        setMarginBottom(bottom);
    }

    /**
     * Like setWidth, a no-op until the view has layout params; layout is requested even when the
     * params carry no margins and nothing changed.
     */
    public void setMarginLeft(int left) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            applyMarginLeft(layoutParams, left);
            view.requestLayout();
        }
    }

    /**
     * Params without margin support are left untouched, with no error.
     */
    private void applyMarginLeft(@NonNull ViewGroup.LayoutParams layoutParams, int left) {
        if (left != Integer.MIN_VALUE && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = screenAdapter.scaleWidth(left);
        }
    }

    public void setMarginTop(int top) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            applyMarginTop(layoutParams, top);
            view.requestLayout();
        }
    }

    private void applyMarginTop(@NonNull ViewGroup.LayoutParams layoutParams, int top) {
        if (top != Integer.MIN_VALUE && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = screenAdapter.scaleHeight(top);
        }
    }

    public void setMarginRight(int right) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            applyMarginRight(layoutParams, right);
            view.requestLayout();
        }
    }

    private void applyMarginRight(@NonNull ViewGroup.LayoutParams layoutParams, int right) {
        if (right != Integer.MIN_VALUE && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = screenAdapter.scaleWidth(right);
        }
    }

    public void setMarginBottom(int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            applyMarginBottom(layoutParams, bottom);
            view.requestLayout();
        }
    }

    private void applyMarginBottom(@NonNull ViewGroup.LayoutParams layoutParams, int bottom) {
        if (bottom != Integer.MIN_VALUE && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = screenAdapter.scaleHeight(bottom);
        }
    }

    /**
     * Text size scales with screen height, is set in pixels, and is ignored for views that are not
     * TextViews.
     */
    public void setTextSize(int textSize) {
        if (textSize != Integer.MIN_VALUE && view instanceof TextView) {
            screenAdapter.scaleTextSize(view, textSize);
        }
    }

    /**
     * Horizontal and vertical drawable padding both set the one compound drawable padding of a
     * TextView, differing only in whether width or height drives the scale, so whichever is called
     * last wins.
     */
    public void setHorizontalDrawablePadding(int padding) {
        if (padding != Integer.MIN_VALUE && view instanceof TextView) {
            ((TextView) view).setCompoundDrawablePadding(screenAdapter.scaleWidth(padding));
        }
    }

    public void setVerticalDrawablePadding(int padding) {
        if (padding != Integer.MIN_VALUE && view instanceof TextView) {
            ((TextView) view).setCompoundDrawablePadding(screenAdapter.scaleHeight(padding));
        }
    }

}
