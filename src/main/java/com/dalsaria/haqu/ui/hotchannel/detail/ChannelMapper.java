/*
 * Mapping step of the presenter's per-page pipeline. It casts the item to a ChannelBean and lets
 * groupChannelItems turn it into rows, passing the stored position, which the presenter sets to
 * the page number.
 */
package com.dalsaria.haqu.ui.hotchannel.detail;

import io.reactivex.functions.Function;

import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;

final class ChannelMapper implements Function {

    private final HotChannelPresenter presenter;
    private final int position;

    private ChannelMapper(HotChannelPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static Function create(HotChannelPresenter presenter, int position) {
        return new ChannelMapper(presenter, position);
    }

    @Override
    public Object apply(Object t) {
        return presenter.groupChannelItems(position, (HotChannelBean.ChannelBean) t);
    }
}
