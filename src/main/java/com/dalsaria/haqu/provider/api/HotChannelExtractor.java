/*
 * Shared Function1 that takes a parsed HotChannelBean and returns getChannel(), the single
 * ChannelBean that HotChannelApi.fetchChannelVideos emits.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.xfunc.function.Function1;

final class HotChannelExtractor implements Function1 {
    public static Function1 get() {
        return INSTANCE;
    }

    private static final HotChannelExtractor INSTANCE = new HotChannelExtractor();

    private HotChannelExtractor() {
    }

    @Override
    public Object apply(Object o) {
        return ((HotChannelBean) o).getChannel();
    }
}
