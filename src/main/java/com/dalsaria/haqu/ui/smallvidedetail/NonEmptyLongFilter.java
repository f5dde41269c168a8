/*
 * Shared stateless RxJava predicate that casts each item to Long and passes it when its string
 * form is non-empty; the presenter filters the server time with it.
 */
package com.dalsaria.haqu.ui.smallvidedetail;

import io.reactivex.functions.Predicate;

final class NonEmptyLongFilter implements Predicate {
    private static final NonEmptyLongFilter INSTANCE = new NonEmptyLongFilter();

    private NonEmptyLongFilter() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object o) {
        return String.valueOf((Long) o).length() != 0;
    }
}
