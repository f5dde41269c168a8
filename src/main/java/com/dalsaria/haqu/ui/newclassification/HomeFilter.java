/*
 * Mapping step for the local tag list. It removes, in place, every tag whose name equals either of
 * the two literals checked below, and returns the same list instance, not a copy.
 */
package com.dalsaria.haqu.ui.newclassification;

import io.reactivex.functions.Function;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.Iterator;
import java.util.List;

final class HomeFilter implements Function<List<MenuBean.TagsBean>, List<MenuBean.TagsBean>> {
    private static final HomeFilter instance = new HomeFilter();

    private HomeFilter() {
    }

    static Function<List<MenuBean.TagsBean>, List<MenuBean.TagsBean>> getInstance() {
        return instance;
    }

    @Override
    public List<MenuBean.TagsBean> apply(List<MenuBean.TagsBean> tagsBeens) {
        // Iterator.remove keeps the traversal valid while deleting, so the list must support
        // removal. A tag with a null name fails both equals checks and stays.
        Iterator<MenuBean.TagsBean> iterator = tagsBeens.iterator();
        while (iterator.hasNext()) {
            MenuBean.TagsBean tagsBean = iterator.next();
            if ("首页".equals(tagsBean.getName()) || "更多".equals(tagsBean.getName())) {
                iterator.remove();
            }
        }
        return tagsBeens;
    }

}
