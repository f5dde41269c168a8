/*
 * Last step of the presenter's per-page pipeline. It hands the grouped row list, with the stored
 * position, to onChannelsLoaded; the presenter creates it with the page number as that position.
 */
package com.dalsaria.haqu.ui.hotchannel.detail;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ChannelConsumer implements Consumer {

    private final HotChannelPresenter presenter;
    private final int position;

    private ChannelConsumer(HotChannelPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static Consumer create(HotChannelPresenter presenter, int position) {
        return new ChannelConsumer(presenter, position);
    }

    @Override
    public void accept(Object t) {
        presenter.onChannelsLoaded(position, (List) t);
    }
}
