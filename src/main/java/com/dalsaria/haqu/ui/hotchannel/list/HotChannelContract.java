/*
 * Callbacks that HotChannelPresenter uses to hand the screen one page of channels, an error
 * message, or an end-of-data signal.
 */
package com.dalsaria.haqu.ui.hotchannel.list;

import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;

import java.util.List;

public interface HotChannelContract {

    interface ChannelView{
        void showChannels(List<HotChannelBean.ChannelBean> items);
        void showError(String message);
        void showEmpty();
    }

}
