/*
 * Shared Function1 that turns a parsed VideoListBean into one list, with the bean's single video
 * at the front followed by its items.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.provider.net.http.model.VideoListBean;
import com.dalsaria.xfunc.function.Function1;

import java.util.List;

final class VideoListExtractor implements Function1 {
    public static Function1 get() {
        return INSTANCE;
    }

    private static final VideoListExtractor INSTANCE = new VideoListExtractor();

    private VideoListExtractor() {
    }

    @Override
    public Object apply(Object o) {
		VideoListBean videoListBean = (VideoListBean) o;
		List<VideoItemBean> items = videoListBean.getItems();
		// Example: for items a,b and video v, the returned list is v,a,b.
		items.add(0,videoListBean.getvideo());
		return items;
    }
}
