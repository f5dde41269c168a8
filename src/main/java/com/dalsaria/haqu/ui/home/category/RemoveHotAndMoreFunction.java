/*
 * Map step for the menu request that deletes every tag named 热门 or 更多 through the list's iterator
 * and returns the same, now shorter list object. Matching is by exact name, so every duplicate is
 * removed and tags with a null name stay; the incoming list must allow removal.
 */
package com.dalsaria.haqu.ui.home.category;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Function;

final class RemoveHotAndMoreFunction implements Function {

    private static final RemoveHotAndMoreFunction instance = new RemoveHotAndMoreFunction();

    private RemoveHotAndMoreFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object o) {
        List<MenuBean.TagsBean> mList = (List<MenuBean.TagsBean>) o;
        Iterator<MenuBean.TagsBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
            MenuBean.TagsBean tagsBean = iterator.next();
            if ("热门".equals(tagsBean.getName()) || "更多".equals(tagsBean.getName())) {
                iterator.remove();
            }
        }
        return mList;
    }
}
