/*
 * RxJava map step for the fallback chain in CategoryPresenter.loadHomeTags: it casts the incoming
 * tag list and returns presenter.applyIcons on it, which is the same list object with icon
 * resources filled in.
 */
package com.dalsaria.haqu.ui.home.category;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.List;

import io.reactivex.functions.Function;

final class ApplyIconsForTagsFunction implements Function {

    private final CategoryPresenter presenter;

    private ApplyIconsForTagsFunction(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Function create(CategoryPresenter presenter) {
        return new ApplyIconsForTagsFunction(presenter);
    }

    @Override
    public Object apply(Object o) {
        List<MenuBean.TagsBean> tagsBeans = (List<MenuBean.TagsBean>) o;
        return presenter.applyIcons(tagsBeans);
    }
}
