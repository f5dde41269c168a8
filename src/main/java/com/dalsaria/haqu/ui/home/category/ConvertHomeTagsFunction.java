/*
 * Map step for the fallback chain that turns each HomeTagBean into a new MenuBean.TagsBean holding
 * only its tagId and tagName, keeping the order. It returns a fresh ArrayList, so the later
 * in-place removal works and the input list is left untouched; an empty input gives an empty list.
 */
package com.dalsaria.haqu.ui.home.category;

import com.dalsaria.haqu.provider.db.model.HomeTagBean;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

final class ConvertHomeTagsFunction implements Function {

    private static final ConvertHomeTagsFunction instance = new ConvertHomeTagsFunction();

    private ConvertHomeTagsFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object o) {
        List<HomeTagBean> homeTagBeans = (List<HomeTagBean>) o;
        List<MenuBean.TagsBean> list = new ArrayList<>();
        for (HomeTagBean homeTagBean : homeTagBeans) {
            list.add(new MenuBean.TagsBean(homeTagBean.tagId, homeTagBean.tagName));
        }
        return list;
    }
}
