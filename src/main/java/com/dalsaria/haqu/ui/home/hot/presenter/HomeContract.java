/*
 * Declares two callback sets for the hot home screen: HomeView receives banner focus and click,
 * hot item, recommendation, channel and "more" actions along with item focus, while
 * HomeDataListener receives the loaded hot-screen rows and video lists, or an error message for
 * either load.
 */
package com.dalsaria.haqu.ui.home.hot.presenter;

import android.view.View;

import com.dalsaria.haqu.callback.ItemFocusListener;
import com.dalsaria.haqu.provider.net.http.model.HotAdapterData;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;

import java.util.List;

public interface HomeContract {

    interface HomeView extends ItemFocusListener {

        void onBannerFocused(View view);
        void onBannerClick(int position);
        void onHotItemClick(int parentPosition, int currentPosition, int hotIndex);
        void onHotTopicMore();
        void onHotChannelMore();
        void onRecommendClick(int parentPosition, int currentPosition);
        void onChannelClick(int parentPosition, int currentPosition);
    }

    interface HomeDataListener {
        void onHotDataLoaded(List<HotAdapterData> datas);
        void onVideoListLoaded(List<VideoItemBean> videos);
        void onHotDataError(String msg);
        void onVideoListError(String msg);
    }
}
