/*
 * A RelativeLayout that stacks two plain child views: a curtain view, added first and so drawn
 * beneath, and a focus view drawn on top. XML attributes give each child a size, margins and a
 * background image, all scaled through ScreenUtil from design units, and the public setters swap
 * either background later. Children are not clipped, so the focus image can extend past the child
 * bounds. The one-argument constructor skips the attributes, which leaves both children wrapping
 * their content with no margins or images.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.ScreenUtil;

public class HQFocusView extends RelativeLayout {

    /**
     * Layout params of the curtain view; applyAttributes changes this same object after addView,
     * so the child uses the new size and margins.
     */
    private RelativeLayout.LayoutParams defaultFocusParams;
    /**
     * Layout params of the top focus view, changed in place by applyAttributes in the same way.
     */
    private RelativeLayout.LayoutParams focusParams;
    private View focusView;
    private View defaultFocusView;

    public HQFocusView(Context context) {
        super(context);
        initViews();
    }

    public HQFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(context, attrs);
    }

    public HQFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(context, attrs);
    }

    /**
     * The order of addView matters: the curtain goes in first so the focus view is drawn over it.
     */
    private void initViews() {
        setClipChildren(false);
        defaultFocusView = new View(getContext());
        focusView = new View(getContext());
        focusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        defaultFocusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(defaultFocusView, defaultFocusParams);
        addView(focusView, focusParams);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HqFocusView);

        // Integer.MIN_VALUE marks a size attribute as absent, so the matching width or height
        // stays WRAP_CONTENT and is not scaled.
        int defOffset = Integer.MIN_VALUE;

        // Each side margin falls back to the shared def value, which in turn falls back to
        // zero.
        int focusMarginDef = typedArray.getInt(R.styleable.HqFocusView_focus_margin_def, 0);
        int focusMarginLeft = typedArray.getInt(R.styleable.HqFocusView_focus_margin_left, focusMarginDef);
        int focusMarginTop = typedArray.getInt(R.styleable.HqFocusView_focus_margin_top, focusMarginDef);
        int focusMarginRight = typedArray.getInt(R.styleable.HqFocusView_focus_margin_right, focusMarginDef);
        int focusMarginBottom = typedArray.getInt(R.styleable.HqFocusView_focus_margin_bottom, focusMarginDef);

        int curtainMarginDef = typedArray.getInt(R.styleable.HqFocusView_curtain_margin_def, 0);
        int curtainMarginLeft = typedArray.getInt(R.styleable.HqFocusView_curtain_margin_left, curtainMarginDef);
        int curtainMarginTop = typedArray.getInt(R.styleable.HqFocusView_curtain_margin_top, curtainMarginDef);
        int curtainMarginRight = typedArray.getInt(R.styleable.HqFocusView_curtain_margin_right, curtainMarginDef);
        int curtainMarginBottom = typedArray.getInt(R.styleable.HqFocusView_curtain_margin_bottom, curtainMarginDef);

        // A missing image attribute yields resource id 0, which is still passed to ImageLoader at
        // the end.
        int curtainImgRes = typedArray.getResourceId(R.styleable.HqFocusView_focus_curtain_img_src, 0);
        int focusImgRes = typedArray.getResourceId(R.styleable.HqFocusView_focus_src, 0);


        // Sizes are read as plain integers in design units, not as dimensions; e.g.
        // focus_width="300" becomes ScreenUtil.scaleWidth(300) pixels below.
        int focusWidth = typedArray.getInt(R.styleable.HqFocusView_focus_width, defOffset);
        int focusHeight = typedArray.getInt(R.styleable.HqFocusView_focus_height, defOffset);

        int curtainWidth = typedArray.getInt(R.styleable.HqFocusView_curtain_width, defOffset);
        int curtainHeight = typedArray.getInt(R.styleable.HqFocusView_curtain_height, defOffset);

        // Recycled once every value has been copied into locals; nothing reads the array after
        // this.
        typedArray.recycle();

        if (focusWidth != defOffset) {
            focusParams.width = ScreenUtil.scaleWidth(focusWidth);
        }
        if (focusHeight != defOffset) {
            focusParams.height = ScreenUtil.scaleHeight(focusHeight);
        }

        // The curtain attributes size defaultFocusView; the focus attributes size focusView.
        if (curtainWidth != defOffset) {
            defaultFocusParams.width = ScreenUtil.scaleWidth(curtainWidth);
        }
        if (curtainHeight != defOffset) {
            defaultFocusParams.height = ScreenUtil.scaleHeight(curtainHeight);
        }

        // Margins are scaled even when unset, so a missing margin passes zero to
        // ScreenUtil.
        focusParams.setMargins(
                ScreenUtil.scaleWidth(focusMarginLeft),
                ScreenUtil.scaleHeight(focusMarginTop),
                ScreenUtil.scaleWidth(focusMarginRight),
                ScreenUtil.scaleHeight(focusMarginBottom)
        );

        // The curtain margins follow the same fallback and scaling as the focus margins above.
        defaultFocusParams.setMargins(
                ScreenUtil.scaleWidth(curtainMarginLeft),
                ScreenUtil.scaleHeight(curtainMarginTop),
                ScreenUtil.scaleWidth(curtainMarginRight),
                ScreenUtil.scaleHeight(curtainMarginBottom)
        );

        // Backgrounds are loaded last, once both views have their final params.
        ImageLoader.loadBackground(defaultFocusView, curtainImgRes);
        ImageLoader.loadBackground(focusView, focusImgRes);
    }

    /**
     * Changes only the top focus view's background; the curtain keeps its image.
     */
    public void setFocusPic(int id) {
        ImageLoader.loadBackground(focusView, id);
    }

    public void setFocusPic(Drawable drawable) {
        ImageLoader.loadBackground(focusView, drawable);
    }

    /**
     * Changes only the curtain beneath the focus view.
     */
    public void setDefaultFocusPic(int id) {
        ImageLoader.loadBackground(defaultFocusView, id);
    }

    public void setDefaultFocusPic(Drawable drawable) {
        ImageLoader.loadBackground(defaultFocusView, drawable);
    }

}
