/*
 * An abstract RelativeLayout that chooses whether the layout itself or some of its views take
 * focus, and reacts when their focus changes. setGainFocusType first makes every direct child
 * unfocusable, then attaches focus and key listeners to the layout itself, to all direct children,
 * or to a given array of views. Each focus change calls the subclass hook viewGainFocus or
 * viewLoseFocus, then notifies the CursorHub, if one is set, with the view's parent, the view, the
 * gain flag, whether the call was delayed and the ratio. Key events from those views go to the
 * LeanbackLayoutKeyListener.
 */
package com.syviria.dbmarket.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.dalsaria.palaemon.leanback.BaseGridView;

import java.util.ArrayList;

public abstract class LeanbackRelativeLayout extends RelativeLayout implements View.OnKeyListener {


    private LeanbackLayoutKeyListener mLeanbackLayoutKeyListener;

    /**
     * Replaces the layout params with plain ViewGroup.LayoutParams, so any margins or
     * RelativeLayout rules set earlier are dropped.
     */
    protected void setSize(int w, int h) {
        setLayoutParams(new ViewGroup.LayoutParams(w, h));
    }

    private ArrayList<BaseGridView> parentBaseGridViews;

    public LeanbackRelativeLayout(Context context) {
        this(context, null);
    }

    public LeanbackRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout itself stays unfocusable until setGainFocusType selects TYPE_SELF_GAINFOCUS.
        setFocusable(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void setParentRecyclerView() {
        if (getParent() instanceof ViewGroup) {
            parentBaseGridViews = new ArrayList<>();
            ViewParent parent = getParent();
            while (parent instanceof ViewGroup) {
                if (parent instanceof BaseGridView) {
                    parentBaseGridViews.add((BaseGridView) parent);
                }
                parent = parent.getParent();
            }
        }
    }

    public enum FOCUSTYPE {
        TYPE_SELF_GAINFOCUS, TYPE_ALL_CHILD_GAINFOCUS, TYPE_SOME_CHILD_GAINFOCUS
    }

    /**
     * 设置getFocusType 的方式， 可以通过效果所达到的类型设置
     */
    public void setGainFocusType(FOCUSTYPE focusType, final float raiuo, View[] views, final boolean isReturnParent) {

        // This runs before every mode, so with TYPE_SELF_GAINFOCUS, or with
        // TYPE_SOME_CHILD_GAINFOCUS and a null array, no direct child stays focusable.
        unfocusChildren();

        switch (focusType){
            case TYPE_SELF_GAINFOCUS:
                setSelfFocusListener(raiuo);
                break;
            case TYPE_ALL_CHILD_GAINFOCUS:
                setChildrenFocusListener(raiuo, isReturnParent);
                break;
            case TYPE_SOME_CHILD_GAINFOCUS:
                setSomeChildrenFocusListener(raiuo, isReturnParent, views);
                break;
        }
    }

    private void unfocusChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setFocusable(false);
        }
    }



    private void focusChildren(){
        for (int i = 0; i < getChildCount(); i++){
            View view = getChildAt(i);
            view.setFocusable(true);
        }
    }

    /**
     * The layout takes focus as a whole and reports itself to the focus hooks.
     */
    private void setSelfFocusListener(final float ration){
        setFocusable(true);
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                doOnViewFocus(hasFocus, ration, v);
            }
        });
        setOnKeyListener(this);
    }


    private void setChildrenFocusListener(final float ration, final boolean isReturnParent){
        focusChildren();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setOnFocusChangeListener(
                new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // 当返回父节点的时候，光标应该取整体的宽高
                        if (isReturnParent){
                            // The hooks then get the child's parent, so the CursorHub receives
                            // that parent's own parent as its first argument.
                            doOnViewFocus(hasFocus, ration, (View)v.getParent());
                        }else {
                            doOnViewFocus(hasFocus, ration, v);
                        }
                    }
                });
            getChildAt(i).setOnKeyListener(this);
        }
    }

    /**
     * Views in the array need not be direct children of this layout. Each one becomes focusable
     * and reports either itself or, when isReturnParent is set, its parent.
     */
    private void setSomeChildrenFocusListener(final float raiuo, final boolean isReturnParent, View[] views){
        if (views == null) return;
        for (View view : views){
            view.setFocusable(true);
            view.setOnFocusChangeListener(
                    new OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (isReturnParent){
                                doOnViewFocus(hasFocus, raiuo, (View)v.getParent());
                            }else {
                                doOnViewFocus(hasFocus, raiuo, v);
                            }
                        }
                    });
            view.setOnKeyListener(this);
        }
    }

    private void doOnViewFocus(boolean hasFocus, final float raiuo, View view){
        if (hasFocus){
            doOnViewGainFocus(view, raiuo);
        }else {
            doOnViewLoseFocus(view, raiuo);
        }
    }

    /**
     * viewGainFocus runs at once, but the CursorHub is told only about a laid-out view. A view
     * with zero width or height is reported 280 ms later with isDelayed set to true.
     */
    private void doOnViewGainFocus(final View view, final float ration){
        boolean isGainFocus = true;
        viewGainFocus(view);
        if (view.getWidth() != 0 && view.getHeight() != 0){
            onChildFocusCallback(view, ration, isGainFocus, false);
        }else {
            // 视图尚未完成布局，延迟回调
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    onChildFocusCallback(view, ration, true, true);
                }
            }, 280);
        }
    }


    protected abstract void viewGainFocus(View view);
    protected abstract void viewLoseFocus(View view);




    private void onChildFocusCallback(final View view, final float ration,
                                      final boolean isGainFocus, final boolean isDelayed) {
        if (mCursorHub != null){
            mCursorHub.onChildFocusChange((View)view.getParent(), view, isGainFocus, isDelayed, ration);
        }
    }

    /**
     * Loss of focus is reported at once, even for a view that has not been laid out.
     */
    private void doOnViewLoseFocus(final View view, final float ration){
        viewLoseFocus(view);
        onChildFocusCallback(view, ration, false, false);
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // With no listener set this returns false, so the key event is not consumed and normal
        // handling continues.
        if (mLeanbackLayoutKeyListener != null)
            return mLeanbackLayoutKeyListener.onKey(v, keyCode, event);
        return false;
    }

    /**
     * Receives every focus change; while it is null, only the subclass hooks run.
     */
    protected CursorHub mCursorHub;

    public CursorHub getCallback() {
        return mCursorHub;
    }

    public void setCallback(CursorHub callback) {
        this.mCursorHub = callback;
    }

    public LeanbackLayoutKeyListener getLeanbackLayoutKeyListener() {
        return mLeanbackLayoutKeyListener;
    }

    public void setLeanbackLayoutKeyListener(LeanbackLayoutKeyListener leanbackLayoutKeyListener) {
        mLeanbackLayoutKeyListener = leanbackLayoutKeyListener;
    }
}
