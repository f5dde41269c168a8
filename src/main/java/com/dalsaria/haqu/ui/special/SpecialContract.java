/*
 * Callbacks that SpecialPresenter calls on its view: the item list or an error message, the
 * background string, and a fetched id with its item or an error.
 */
package com.dalsaria.haqu.ui.special;

import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;

import java.util.List;

interface SpecialContract {
    interface ViewCallback {
        void onItemsLoaded(List<VideoItemBean> items);

        void onItemsError(String message);

        void onBackgroundLoaded(String background);

        void onVideoIdLoaded(long id, VideoItemBean bean);

        void onVideoError(String error);
    }
}
