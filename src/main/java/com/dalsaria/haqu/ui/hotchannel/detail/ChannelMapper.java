package com.dalsaria.haqu.ui.hotchannel.detail;

import a.a.d.e;

import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;

/**
 * Maps a fetched ChannelBean to its grouped row list for the page given at creation.
 */
final class ChannelMapper implements e {

    private final HotChannelPresenter presenter;
    /**
     * Holds the page number, not a list position.
     */
    private final int position;

    private ChannelMapper(HotChannelPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static e create(HotChannelPresenter presenter, int position) {
        return new ChannelMapper(presenter, position);
    }

    @Override
    public Object a(Object t) {
        return presenter.groupChannelItems(position, (HotChannelBean.ChannelBean) t);
    }
}
