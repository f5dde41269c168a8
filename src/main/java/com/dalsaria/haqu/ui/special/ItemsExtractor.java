package com.dalsaria.haqu.ui.special;

import a.a.d.e;

import com.dalsaria.haqu.provider.net.http.model.SpecialTopicVideoBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;

import java.util.List;

/**
 * Maps a topic bean to its items by delegating to the presenter, so the background callback fires
 * as part of the mapping step.
 */
final class ItemsExtractor implements e<SpecialTopicVideoBean.MgserieBean, List<VideoItemBean>> {

    private final SpecialPresenter presenter;

    private ItemsExtractor(SpecialPresenter presenter) {
        this.presenter = presenter;
    }

    public static e of(SpecialPresenter presenter) {
        return new ItemsExtractor(presenter);
    }

    @Override
    public List<VideoItemBean> a(SpecialTopicVideoBean.MgserieBean mgserieBean) {
        return presenter.extractItems(mgserieBean);
    }
}
