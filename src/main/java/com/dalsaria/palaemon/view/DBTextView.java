/*
 * A GonTextView that hands all of its focus behaviour to one ViewFocusHandler. That covers
 * directional targets by view or layout id, the key listener, and the frame background and scale
 * it exposes as a FocusableView. DBButton builds on it.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.focus.ViewFocusHandler;
import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;
import com.dalsaria.palaemon.listener.FocusableView;

/**
 * Text view sized in design units that hands D-pad focus moves, its key listener and its focus frame
 * settings to a ViewFocusHandler.
 */
public class DBTextView extends GonTextView implements FocusableView {
    /**
     * Package-private and created right after the super constructor in every constructor. No field
     * of this view duplicates its state.
     */
    ViewFocusHandler focusHelper;

    public DBTextView(Context context) {
        super(context, null);
        // No attributes are loaded here, unlike the other two constructors.
        initHelper();
    }

    public DBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        // loadAttributes needs the handler, so initHelper must run first.
        focusHelper.loadAttributes(context, attrs);
    }

    public DBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        focusHelper.loadAttributes(context, attrs);
    }

    private void initHelper() {
        focusHelper = new ViewFocusHandler(this);
    }

    /**
     * Left and right accept only views. Up and down accept either a view or a layout id.
     */
    public void setFocusLeftView(View view) {
        focusHelper.setLeftView(view);
    }

    public void setFocusRightView(View view) {
        focusHelper.setRightView(view);
    }

    public void setFocusUpId(int layoutId) {
        focusHelper.setUpId(layoutId);
    }

    public void setFocusUpView(View view) {
        focusHelper.setUpView(view);
    }

    public void setFocusDownId(int layoutId) {
        focusHelper.setDownId(layoutId);
    }

    public void setFocusDownView(View view) {
        focusHelper.setDownView(view);
    }

    public void setOnPalaemonKeyListener(OnPalaemonKeyListener keyCallBack) {
        focusHelper.setKeyListener(keyCallBack);
    }

    @Override
    public float getOnFocusRatio() {
        // FocusableView answers come straight from the handler.
        return focusHelper.getOnFocusRatio();
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusHelper.getOnFocusBgRes();
    }

    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        // The value is kept in the handler, where getOnFocusBgRes reads it.
        focusHelper.setFocusBgRes(onFocusBgRes);
    }
}
