/*
 * Adapts SpecialPresenter.extractItems to an RxJava Function for the map step in loadItems. Each
 * series bean goes to the presenter, which reports the bean's background to the view and returns
 * the bean's item list.
 */
package com.dalsaria.haqu.ui.special;

import io.reactivex.functions.Function;

import com.dalsaria.haqu.provider.net.http.model.SpecialTopicVideoBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;

import java.util.List;

final class ItemsExtractor implements Function<SpecialTopicVideoBean.MgserieBean, List<VideoItemBean>> {

    private final SpecialPresenter presenter;

    private ItemsExtractor(SpecialPresenter presenter) {
        this.presenter = presenter;
    }

    public static Function of(SpecialPresenter presenter) {
        return new ItemsExtractor(presenter);
    }

    @Override
    public List<VideoItemBean> apply(SpecialTopicVideoBean.MgserieBean mgserieBean) {
        return presenter.extractItems(mgserieBean);
    }
}
