/*
 * Declares the single callback of the recommend tab's view, which receives two positions for each
 * click.
 */
package com.dalsaria.haqu.ui.home.tab.recommend;

/**
 * 推荐页的回调
 */
public interface RecommendContract {

    interface RecommendView {
        void onRecommendClick(int parentPosition, int currentPosition);
    }
}
