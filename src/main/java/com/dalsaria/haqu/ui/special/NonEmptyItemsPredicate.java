/*
 * A shared, stateless RxJava predicate that passes a series bean only when the bean and its item
 * list exist and the list holds at least one item.
 */
package com.dalsaria.haqu.ui.special;

import io.reactivex.functions.Predicate;

import com.dalsaria.haqu.provider.net.http.model.SpecialTopicVideoBean;

final class NonEmptyItemsPredicate implements Predicate<SpecialTopicVideoBean.MgserieBean> {

    private static final NonEmptyItemsPredicate INSTANCE = new NonEmptyItemsPredicate();

    private NonEmptyItemsPredicate() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(SpecialTopicVideoBean.MgserieBean bean) {
        // The && chain short-circuits, so getItems is never called on a null bean.
        return bean != null && (bean.getItems() != null && bean.getItems().size() != 0);
    }
}
