/*
 * Filter for the menu request that passes a tag list only when it is non-null and has at least one
 * element; a dropped list ends the stream without a value.
 */
package com.dalsaria.haqu.ui.home.category;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.List;

import io.reactivex.functions.Predicate;

final class NonEmptyListPredicate implements Predicate {

    private static final NonEmptyListPredicate instance = new NonEmptyListPredicate();

    private NonEmptyListPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object o) {
        List<MenuBean.TagsBean> mList = (List<MenuBean.TagsBean>) o;
        return mList != null && mList.size() != 0;
    }
}
