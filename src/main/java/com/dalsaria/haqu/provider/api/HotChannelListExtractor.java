/*
 * Shared Function1 that takes a parsed HotChannelListBean and returns its getChannel() list, which
 * HotChannelListApi.fetchChannelList emits as a List of ChannelBean.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.HotChannelListBean;
import com.dalsaria.xfunc.function.Function1;

final class HotChannelListExtractor implements Function1 {
    public static Function1 get() {
        return INSTANCE;
    }

    private static final HotChannelListExtractor INSTANCE = new HotChannelListExtractor();

    private HotChannelListExtractor() {
    }

    @Override
    public Object apply(Object o) {
        return ((HotChannelListBean) o).getChannel();
    }
}
