/*
 * Adds the palaemon focus behaviour to a progress bar by handing every focus call to a
 * ViewFocusHandler created in the constructor. The setters store per-direction neighbour views or
 * ids, listeners, a focus ratio and a focus background on the handler. The two overridden getters
 * read the ratio and background back from it to satisfy FocusParamsProvider.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.view.BaseProgressBar;
import com.dalsaria.palaemon.focus.ViewFocusHandler;
import com.dalsaria.palaemon.interfaces.FocusParamsProvider;
import com.dalsaria.palaemon.listener.FocusChangeListener;
import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;
import com.dalsaria.palaemon.background.FocusBackground;

public class DBProgressBar extends BaseProgressBar implements FocusParamsProvider {
    /**
     * Package-private and created once per instance by initHelper; every other method dereferences
     * it.
     */
    ViewFocusHandler focusHelper;

    public DBProgressBar(Context context) {
        // This constructor has no attributes to read, so it skips loadAttributes.
        super(context, null);
        initHelper();
    }

    public DBProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initHelper must run before loadAttributes, since focusHelper is null until then.
        initHelper();
        focusHelper.loadAttributes(context, attrs);
    }

    public DBProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        focusHelper.loadAttributes(context, attrs);
    }

    private void initHelper() {
        focusHelper = new ViewFocusHandler(this);
    }

    //根据layoutId设置左边焦点
    public void setFocusLeftId(int layoutId) {
        focusHelper.setLeftId(layoutId);
    }

    public void setFocusLeftView(View view) {
        focusHelper.setLeftView(view);
    }

    //根据layoutId设置右边焦点
    public void setFocusRightId(int layoutId) {
        focusHelper.setRightId(layoutId);
    }

    public void setFocusRightView(View view) {
        focusHelper.setRightView(view);
    }

    //根据layoutId设置上边焦点
    public void setFocusUpId(int layoutId) {
        focusHelper.setUpId(layoutId);
    }

    public void setFocusUpView(View view) {
        focusHelper.setUpView(view);
    }

    //根据layoutId设置下边焦点
    public void setFocusDownId(int layoutId) {
        focusHelper.setDownId(layoutId);
    }

    public void setFocusDownView(View view) {
        focusHelper.setDownView(view);
    }

    //设置焦点监听
    public void setOnPalaemonFocusListener(FocusChangeListener callBack) {
        focusHelper.setFocusChangeListener(callBack);
    }

    public void setOnPalaemonKeyListener(OnPalaemonKeyListener keyCallBack) {
        focusHelper.setKeyListener(keyCallBack);
    }

    /**
     * 设置边框大小比例
     */
    public void setOnFocusRatio(float focusRatio) {
        focusHelper.setFocusRatio(focusRatio);
    }

    /**
     * These two getters return whatever the handler holds, which the matching setters change.
     */
    @Override
    public float getOnFocusRatio() {
        return focusHelper.getOnFocusRatio();
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusHelper.getOnFocusBgRes();
    }

    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        focusHelper.setFocusBgRes(onFocusBgRes);
    }
}
