/*
 * Contract for driving one shared focus paint view: moving it by an offset, hiding it (optionally
 * so the next focus change shows it again), showing it, exposing it, and attaching extra focus
 * items.
 */
package com.dalsaria.zenith.library.control.palaemon;

import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.palaemon.view.FocusItem;
import com.dalsaria.palaemon.view.FocusView;

interface ZenithPalaemonBaseDelegate {

    void moveFocused(int offsetX, int offsetY);

    /**
     * 隐藏焦点
     */
    void hideFocusedPaintView();

    /**
     * 自动显示
     */
    void hideFocusedPaintViewAutoShow();

    /**
     * 显示焦点
     */
    void showFocusedPaintView(@Nullable View view);

    /**
     * 获取焦点View
     */
    FocusView getDalsariaFocusPaintView();

    /**
     * 添加子View
     */
    void addPaintViewChild(FocusItem pPaintViewChild);
}
