/*
 * A RelativeLayout that routes focus through two helpers. Every key event is shown to a
 * FocusMoveDelegate before normal dispatch. A FocusController receives direction targets, focus
 * ratio, background and the change and key listeners, and loads its own XML attributes. With focus
 * blocking on, the layout takes focus as a whole: requestFocus opens its descendants,
 * requestChildFocus closes them once a child holds focus, and focusSearch opens the path to the
 * view it finds. Leaving the window cancels the delegate's refocus.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.view.BaseRelativeLayout;
import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.focus.FocusController;
import com.dalsaria.palaemon.focus.FocusMoveDelegate;
import com.dalsaria.palaemon.listener.FocusChangeListener;
import com.dalsaria.palaemon.listener.FocusContainer;
import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;

public class DBRelativeLayout extends BaseRelativeLayout implements FocusContainer {

	/**
	 * Set from XML or setBlockFocus; it switches the focus overrides below between normal and
	 * blocking behaviour.
	 */
	private boolean blockFocus = false;

	/** 焦点管理 */
	FocusController focusManager;

	/** 事件处理 */
	private FocusMoveDelegate focusDispatcher;

	public DBRelativeLayout(Context context) {
		super(context, null);
		// No AttributeSet, so neither the block flag nor the controller attributes are loaded.
		initHelpers();
	}

	public DBRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The helpers must exist before loadAttributes, because it passes the AttributeSet on to
		// focusManager.
		initHelpers();
		loadAttributes(context, attrs);
	}

	public DBRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHelpers();
		loadAttributes(context, attrs);
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// The delegate sees every event, press and release, but nothing is taken from it here, so
		// the base dispatch alone decides whether the event is consumed.
		focusDispatcher.onKeyEvent(event);

		return super.dispatchKeyEvent(event);
	}

	private void initHelpers() {
		focusManager = new FocusController(this);

		focusDispatcher = new FocusMoveDelegate(this);
	}

	public void loadAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = null;
		try {
			typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.PalaemonView);
			// The current flag is the default, and setBlockFocus applies the focusability changes
			// when it is true.
			setBlockFocus(typedArray.getBoolean(
					R.styleable.PalaemonView_pal_focus_block, this.blockFocus));
		} finally {
			// typedArray stays null if obtainStyledAttributes throws, so it is checked before
			// recycling.
			if (typedArray != null) {
				typedArray.recycle();
			}
		}

		focusManager.loadAttributes(context, attrs);
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
		// Once a child holds focus, the layout takes focus itself again and blocks descendants.
		if (blockFocus) {
			this.setFocusable(true);
			setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
	}

	@Override
	public View focusSearch(View focused, int direction) {
		// The found view and every ancestor that blocks descendants are opened so the move can
		// land there, and the result of this search is returned.
		if (blockFocus) {
			setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			View result = super.focusSearch(focused, direction);
			View v = result;
			// Unblock the found view and its ancestors so it can take focus
			while (v != null) {
				if (v instanceof ViewGroup
						&& ((ViewGroup) v).getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
					((ViewGroup) v)
							.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
				}
				if (v.getParent() != null && v.getParent() instanceof View) {
					v = ((View) v.getParent());
				} else {
					break;
				}

			}
			return result;
		}
		return super.focusSearch(focused, direction);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// The delegate's refocus is cancelled when the layout leaves the window.
		if (focusDispatcher != null) {
			focusDispatcher.cancelRefocus();
		}
	}

	@Override
	public void addView(View child) {
		super.addView(child);
	}

	@Override
	public void addView(View child, int index) {
		super.addView(child, index);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		// With FOCUS_AFTER_DESCENDANTS and the layout not focusable, the base request can give
		// focus only to a descendant; requestChildFocus closes the block again afterwards.
		if (blockFocus) {
			this.setFocusable(false);
			setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}
		return super.requestFocus(direction, previouslyFocusedRect);
	}

	/**
	 * 设置焦点发生改变时的监听器
	 */
	public void setOnPalaemonFocusListener(FocusChangeListener listener) {
		focusManager.setFocusChangeListener(listener);
	}

	/**
	 * 设置获得焦点，焦点移动后焦点到达的ID
	 * 
	 */
	public void setFocusLeftId(int viewId) {
		focusManager.setLeftFocusId(viewId);
	}

	/**
	 * 设置获得焦点，焦点移动后焦点到达的view
	 * 
	 */
	public void setFocusLeftView(View v) {
		focusManager.setLeftFocus(v);
	}

	/**
	 * 设置获得焦点，焦点移动后焦点到达的ID
	 * 
	 */
	public void setFocusRightId(int viewId) {
		focusManager.setRightFocusId(viewId);
	}

	/**
	 * 设置获得焦点，焦点移动后焦点到达的view
	 * 
	 */
	public void setFocusRightView(View v) {
		focusManager.setRightFocus(v);
	}

	/**
	 * 设置获得焦点，焦点移动后焦点到达的ID
	 * 
	 */
	public void setFocusUpId(int viewId) {
		focusManager.setUpFocusId(viewId);
	}

	/**
	 * 设置获得焦点，焦点移动后焦点到达的view
	 * 
	 */
	public void setFocusUpView(View v) {
		focusManager.setUpFocus(v);
	}

	/**
	 * 设置获得焦点，焦点移动后焦点到达的ID
	 * 
	 */
	public void setFocusDownId(int viewId) {
		focusManager.setDownFocusId(viewId);
	}

	/**
	 * 设置获得焦点，焦点移动后焦点到达的view
	 * 
	 */
	public void setFocusDownView(View v) {
		focusManager.setDownFocus(v);
	}

	/**
	 * 设置焦点发生改变的事件
	 * 
	 * @param callback
	 */
	public void setOnGlobalFocusChangedListner(
			FocusMoveDelegate.FocusCallback callback) {
		focusDispatcher.setCallback(callback);
	}

	/**
	 * 设置焦点发生缩放改变时的监听器，可获取每次缩放的动画
	 * 
	 * @param listener
	 */
	public void setOnFocusedViewScaleListener(
			FocusMoveDelegate.FocusAnimListener listener) {
		focusDispatcher.setFocusAnimListener(listener);
	}

	/**
	 * Passing false only clears the flag; focusability settings are left unchanged.
	 */
	public void setBlockFocus(boolean blockFocus) {
		this.blockFocus = blockFocus;
		if (this.blockFocus) {
			this.setFocusable(true);
			setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
	}

	/*
	 * 设置焦点框不显示，其他时候不受影响
	 */
	public void setDrawFocusedBgDisable(boolean drawFocusedBgDisable) {
		if (focusDispatcher != null) {
			focusDispatcher.setSuppressScroll(drawFocusedBgDisable);
		}
	}

	/**
	 * 设置焦点控件不缩放
	 * 
	 * @param scaleFocusedBgDisable
	 */
	public void setScaleBgDisable(boolean scaleFocusedBgDisable) {
		if (focusDispatcher != null) {
			focusDispatcher.setDisableFocusScale(scaleFocusedBgDisable);
		}
	}

	/**
	 * 设置焦点放大比例
	 * 
	 * @param ratio
	 */
	public void setOnFocusRatio(float ratio) {
		focusManager.setFocusRatio(ratio);
	}

	/**
	 * 获取获得焦点时将展示的背景
	 * 
	 * @return
	 */
	@Override
	public FocusBackground getOnFocusBgRes() {
		return focusManager.getOnFocusBgRes();
	}

	/**
	 * 设置获得焦点时将展示的背景
	 * 
	 * @param onFocusBgRes
	 *            the onFocusBgRes to set
	 */
	public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
		focusManager.setFocusBgRes(onFocusBgRes);
	}

	@Override
	public float getOnFocusRatio() {
		return focusManager.getOnFocusRatio();
	}

	/**
	 * 设置键盘按键监听器
	 * 
	 * @param palaemonKeyListener
	 */
	public void setPalaemonKeyListener(
			OnPalaemonKeyListener palaemonKeyListener) {
		focusManager.setKeyEventListener(palaemonKeyListener);
	}
}
