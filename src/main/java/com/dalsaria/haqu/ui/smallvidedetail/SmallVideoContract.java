/*
 * Callbacks the presenter uses to hand the screen a server time with its item, a video list, or a
 * failure.
 */
package com.dalsaria.haqu.ui.smallvidedetail;

import android.support.annotation.NonNull;

import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;

import java.util.List;

public interface SmallVideoContract {
    interface SmallVideoView {
        void showVideoUrl(long time, VideoItemBean item);
        void showVideoList(@NonNull List<VideoItemBean> videoItemBeanList);
        void showLoadError(boolean error, String message);
    }
}
