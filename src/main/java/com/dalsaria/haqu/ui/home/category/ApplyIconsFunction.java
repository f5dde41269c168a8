/*
 * RxJava map step for the menu request in CategoryPresenter.loadTags: it casts the filtered,
 * trimmed tag list and returns presenter.applyIcons on it, the same list object with icon
 * resources set.
 */
package com.dalsaria.haqu.ui.home.category;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.List;

import io.reactivex.functions.Function;

final class ApplyIconsFunction implements Function {

    private final CategoryPresenter presenter;

    private ApplyIconsFunction(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Function create(CategoryPresenter presenter) {
        return new ApplyIconsFunction(presenter);
    }

    @Override
    public Object apply(Object o) {
        List<MenuBean.TagsBean> tagsBeans = (List<MenuBean.TagsBean>) o;
        return presenter.applyIcons(tagsBeans);
    }
}
