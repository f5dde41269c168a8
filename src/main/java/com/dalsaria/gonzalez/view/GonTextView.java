/*
 * Wraps the platform text view so that size, padding, margin, text size, maximum dimensions and
 * compound drawables are set through a GonViewDelegate bound to this view. Every constructor
 * builds the delegate first, and the two that receive XML attributes then hand those attributes to
 * it. Each Gon getter and setter forwards straight to the delegate. Layout params pass through the
 * delegate before the base class stores them, so the delegate is the one place these values are
 * read from and written to.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.GonViewContract;
import com.dalsaria.gonzalez.delegate.GonViewDelegate;

public class GonTextView extends AppCompatTextView implements GonViewContract {

    /**
     * Created by init in all three constructors, so it is non-null once construction finishes;
     * every Gon method reads or writes through it.
     */
    private GonViewDelegate delegate;

    /**
     * Built from code only: no attributes are passed, so setAttributes is skipped and only init
     * runs.
     */
    public GonTextView(Context context) {
        super(context);
        init();
    }

    public GonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before setAttributes, since delegate is null until init assigns it and
        // this call would then throw a NullPointerException.
        init();
        delegate.setAttributes(context, attrs);
    }

    public GonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same order as the two-argument constructor; defStyleAttr goes only to the base class and
        // is never given to the delegate.
        init();
        delegate.setAttributes(context, attrs);
    }

    private void init() {
        delegate = new GonViewDelegate(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The delegate receives the params before the base class stores them, so anything it
        // changes on them is already in place when the view applies them.
        delegate.setLayoutParams(params);

        super.setLayoutParams(params);
    }

    @Override
    public void setGonSize(int w, int h) {
        delegate.setGonSize(w, h);
    }

    public void setGonPadding(int padding) {
        // One value fills all four sides: setGonPadding(8) becomes left 8, top 8, right 8, bottom
        // 8.
        delegate.setGonPadding(padding, padding, padding, padding);
    }

    public void setGonPadding(int left, int top, int right, int bottom) {
        delegate.setGonPadding(left, top, right, bottom);
    }

    public void setGonMargin(int margin) {
        // Unlike padding, the single margin value goes to a one-argument delegate overload rather
        // than being expanded to four sides here.
        delegate.setGonMargin(margin);
    }

    public void setGonMargin(int left, int top, int right, int bottom) {
        delegate.setGonMargin(left, top, right, bottom);
    }

    public void setGonTextSize(int size) {
        delegate.setGonTextSize(size);
    }

    /**
     * 设置TextView 最大宽度
     */
    public void setGonMaxWidth(int max) {
        delegate.setGonMaxWidth(max);
    }

    /**
     * 设置TextView 最大高度高度
     */
    public void setGonMaxHeight(int max) {
        delegate.setGonMaxHeight(max);
    }

    public void setGonDrawableLeft(Drawable drawable, int w, int h, int paddingLeding) {
        delegate.setGonDrawableLeft(drawable, w, h, paddingLeding);
    }

    public int getGonPaddingTop() {
        return delegate.getGonPaddingTop();
    }

    public void setGonPaddingTop(int gonPaddingTop) {
        delegate.setGonPaddingTop(gonPaddingTop);
    }

    public int getGonMarginBottom() {
        return delegate.getGonMarginBottom();
    }

    public void setGonMarginBottom(int gonMarginBottom) {
        delegate.setGonMarginBottom(gonMarginBottom);
    }

    public int getGonWidth() {
        return delegate.getGonWidth();
    }

    @Override
    public void setGonWidth(int gonWidth) {
        delegate.setGonWidth(gonWidth);
    }

    public int getGonHeight() {
        return delegate.getGonHeight();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        delegate.setGonHeight(gonHeight);
    }

    public int getGonPaddingLeft() {
        return delegate.getGonPaddingLeft();
    }

    public void setGonPaddingLeft(int gonPaddingLeft) {
        delegate.setGonPaddingLeft(gonPaddingLeft);
    }

    public int getGonPaddingRight() {
        return delegate.getGonPaddingRight();
    }

    public void setGonPaddingRight(int gonPaddingRight) {
        delegate.setGonPaddingRight(gonPaddingRight);
    }

    public int getGonPaddingBottom() {
        return delegate.getGonPaddingBottom();
    }

    public void setGonPaddingBottom(int gonPaddingBottom) {
        delegate.setGonPaddingBottom(gonPaddingBottom);
    }

    public int getGonMarginLeft() {
        return delegate.getGonMarginLeft();
    }

    public void setGonMarginLeft(int gonMarginLeft) {
        delegate.setGonMarginLeft(gonMarginLeft);
    }

    public int getGonMarginTop() {
        return delegate.getGonMarginTop();
    }

    public void setGonMarginTop(int gonMarginTop) {
        delegate.setGonMarginTop(gonMarginTop);
    }

    public int getGonMarginRight() {
        return delegate.getGonMarginRight();
    }

    public void setGonMarginRight(int gonMarginRight) {
        delegate.setGonMarginRight(gonMarginRight);
    }

    public void setGonDrawableTop(Drawable drawable, int w, int h, int paddingTop) {
        delegate.setGonDrawableTop(drawable, w, h, paddingTop);
    }

    public void setGonDrawableRight(Drawable drawable, int w, int h, int paddingRight) {
        delegate.setGonDrawableRight(drawable, w, h, paddingRight);
    }

    public void setGonDrawableBottom(Drawable drawable, int w, int h, int paddingBottom) {
        delegate.setGonDrawableBottom(drawable, w, h, paddingBottom);
    }
}
