/*
 * A RecyclerView whose layout values, given in design units, are handled by a GonViewDelegate:
 * attributes are handed to it in the constructors, params pass through it in setLayoutParams
 * before the view takes them, and each setGon method forwards one value to it. Two getters expose
 * the top and bottom padding the delegate reports.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.delegate.GonViewDelegate;

public class GonRecyclerView extends RecyclerView {

    private GonViewDelegate helper;

    public GonRecyclerView(Context context) {
        super(context);
        initHelper();
    }

    /**
     * Only constructors given an AttributeSet pass attributes to the delegate; the single-argument
     * constructor only creates it.
     */
    public GonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    public GonRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    private void initHelper() {
        this.helper = new GonViewDelegate(this);
    }

    /**
     * The delegate sees params before super stores them, so any changes it makes are in place when
     * the view adopts them.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    public void setGonWidth(int width) { helper.setWidth(width); }

    public void setGonHeight(int height) { helper.setHeight(height); }

    public void setGonPadding(int padding){ helper.setPaddingAll(padding); }

    public void setGonPaddingLeft(int left) {  helper.setPaddingLeft(left); }

    public void setGonPaddingTop(int top){ helper.setPaddingTop(top); }

    public void setGonPaddingRight(int right) { helper.setPaddingRight(right); }

    public void setGonPaddingBottom(int bottom){ helper.setPaddingBottom(bottom); }

    public void setGonMargin(int margin) { helper.setMarginAll(margin); }

    public void setGonMarginLeft(int left) { helper.setMarginLeft(left); }

    public void setGonMarginTop(int top){ helper.setMarginTop(top); }

    public void setGonMarginRight(int right) { helper.setMarginRight(right); }

    public void setGonMarginBottom(int bottom){ helper.setMarginBottom(bottom); }

    public void setGonTextSize(int textSize){helper.setTextSize(textSize);}

    public void setHorizontalCompoundDrawablePadding(int padding){ helper.setHorizontalDrawablePadding(padding); }

    public void setVerticalCompoundDrawablePadding(int padding){ helper.setVerticalDrawablePadding(padding); }

    /**
     * Both getters return what the delegate reports rather than reading the view's own padding.
     */
    public int getGonPaddingTop() { return helper.getGonPaddingTop(); }

    public int getGonPaddingBottom() { return helper.getGonPaddingBottom(); }

}
