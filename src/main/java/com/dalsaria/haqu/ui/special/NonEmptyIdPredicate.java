/*
 * A shared, stateless RxJava predicate for loadVideoId: a value passes when the text that
 * String.valueOf makes of it has a nonzero length.
 */
package com.dalsaria.haqu.ui.special;

import io.reactivex.functions.Predicate;

final class NonEmptyIdPredicate implements Predicate<Long> {

    private static final NonEmptyIdPredicate INSTANCE = new NonEmptyIdPredicate();

    private NonEmptyIdPredicate() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Long videoId) {
        return String.valueOf(videoId).length() != 0;
    }
}
