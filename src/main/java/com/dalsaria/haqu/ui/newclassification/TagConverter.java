/*
 * Converts locally stored HomeTagBean rows into the TagsBean form the menu uses. It copies tagId
 * and tagName into one new TagsBean per row, keeping the same order.
 */
package com.dalsaria.haqu.ui.newclassification;

import io.reactivex.functions.Function;

import com.dalsaria.haqu.provider.db.model.HomeTagBean;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.ArrayList;
import java.util.List;

final class TagConverter implements Function<List<HomeTagBean>, List<MenuBean.TagsBean>> {

    private static final TagConverter instance = new TagConverter();

    static Function<List<HomeTagBean>, List<MenuBean.TagsBean>> getInstance() {
        return instance;
    }

    @Override
    public List<MenuBean.TagsBean> apply(List<HomeTagBean> tagBeans) {

        // A fresh list is returned, so the input stays untouched and HomeFilter can then remove
        // from the result. An empty input gives an empty list.
        List<MenuBean.TagsBean> tagsBeans = new ArrayList<>();
        for (HomeTagBean homeTagBean : tagBeans) {
            tagsBeans.add(new MenuBean.TagsBean(homeTagBean.tagId, homeTagBean.tagName));
        }
        return tagsBeans;
    }

}
