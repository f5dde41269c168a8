package com.dalsaria.haqu.event;

import android.view.View;

/**
 * Item callbacks that pass both the data index and the view position, so callers can refresh the
 * right view.
 */
public interface VideoListEventer {
    /**
     * item 点击
     *
     * @param ithDataPosition 数据的下标
     * @param n2rViewPosition 刷新的item实际位置
     */
    void onItemClick(int ithDataPosition, int n2rViewPosition, View itemView, View verticalGridViewId);

    /**
     * item 焦点变化
     *
     * @param isFocused       true-获取焦点 false-失去焦点
     * @param ithDataPosition 数据的下标
     * @param n2rViewPosition 刷新的item实际位置
     */
    void onItemFocusedChanged(int ithDataPosition, int n2rViewPosition, View itemView, View verticalGridViewId, boolean isFocused);

    /**
     * item 即将显示
     *
     * @param ithDataPosition 数据的下标
     * @param n2rViewPosition 刷新的item实际位置
     * @param itemView        item的实体View
     */
    void onItemShow(int ithDataPosition, int n2rViewPosition, View itemView);
}
