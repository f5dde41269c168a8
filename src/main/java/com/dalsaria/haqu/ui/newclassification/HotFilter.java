/*
 * Mapping step for the remote tag list. It removes, in place, every tag whose name equals either
 * literal below and returns the same list it was given.
 */
package com.dalsaria.haqu.ui.newclassification;

import io.reactivex.functions.Function;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.Iterator;
import java.util.List;

final class HotFilter implements Function<List<MenuBean.TagsBean>, List<MenuBean.TagsBean>> {
    private static final HotFilter instance = new HotFilter();

    private HotFilter() {
    }

    static Function<List<MenuBean.TagsBean>, List<MenuBean.TagsBean>> getInstance() {
        return instance;
    }

    @Override
    public List<MenuBean.TagsBean> apply(List<MenuBean.TagsBean> value) {
        // For example, names [A, X, B], where X matches a literal, leave [A, B]. An empty list
        // comes back unchanged, and a null list throws.
        Iterator<MenuBean.TagsBean> iterator = value.iterator();
        while (iterator.hasNext()) {
            MenuBean.TagsBean tagsBean = iterator.next();
            if ("热门".equals(tagsBean.getName()) || "更多".equals(tagsBean.getName())) {
                iterator.remove();
            }
        }
        return value;
    }
}
