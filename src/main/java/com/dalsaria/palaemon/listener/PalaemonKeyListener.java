package com.dalsaria.palaemon.listener;

import android.view.KeyEvent;
import android.view.View;

/**
 * 用户可以在这个方法接受按键事件
 * 
 *
 */
public interface PalaemonKeyListener {
	/**
	 * 接受按键事件
	 * 
	 * @param v
	 *            当前触发这个事件的view
	 * @param keyCode
	 *            Key code constant.
	 * @param event
	 *            The key event.
	 */
	void onKey(View v, int keyCode, KeyEvent event);
}
