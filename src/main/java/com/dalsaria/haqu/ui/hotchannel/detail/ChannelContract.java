/*
 * Callbacks the presenter calls on the screen: showData for non-empty rows, showNoMore for an
 * empty later page, showError otherwise.
 */
package com.dalsaria.haqu.ui.hotchannel.detail;

import android.support.annotation.NonNull;

import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;

import java.util.List;

interface ChannelContract {

    interface ChannelView {
        void showError(String msg);

        void showData(@NonNull List<HotChannelBean.ChannelBean> rowBeanList);

        void showNoMore();
    }
}
