/*
 * Scales a view from one factor to another over 200 ms about its centre and keeps the final scale.
 */
package com.dalsaria.palaemon.util;

import android.view.View;
import android.view.animation.ScaleAnimation;

public class ScaleAnimationUtils {
	
	/**
	 * 动画
	 * @param v
	 */
	public static void playScaleAnimation(View v , float from, float to){
		ScaleAnimation sa = new ScaleAnimation(from, to, from, to, v.getWidth()/2, v.getHeight()/2);
		sa.setDuration(200);//动画时间
		sa.setFillAfter(true);//是否停留在动画结束时候的状态 true ：是
		v.startAnimation(sa);
	}
}
