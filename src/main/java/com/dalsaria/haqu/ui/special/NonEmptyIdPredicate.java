package com.dalsaria.haqu.ui.special;

import a.a.d.g;

/**
 * Stateless shared filter; String.valueOf never yields an empty string here, so it accepts every
 * value, including null.
 */
final class NonEmptyIdPredicate implements g<Long> {

    private static final NonEmptyIdPredicate INSTANCE = new NonEmptyIdPredicate();

    private NonEmptyIdPredicate() {

    }

    public static g getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean a(Long videoId) {
        return String.valueOf(videoId).length() != 0;
    }
}
