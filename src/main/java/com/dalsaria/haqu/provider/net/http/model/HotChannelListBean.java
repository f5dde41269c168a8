/*
 * Carries a list of the same ChannelBean used by the channel detail response; the list is null
 * when unset.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.util.List;

/**
 * 频道列表（hqtv/channellist）
 */
public class HotChannelListBean extends HaQuTvBaseBean {
    private List<HotChannelBean.ChannelBean> channel;

    public List<HotChannelBean.ChannelBean> getChannel() {
        return channel;
    }
}
