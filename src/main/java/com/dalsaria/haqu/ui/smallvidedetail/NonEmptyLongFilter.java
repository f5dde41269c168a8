package com.dalsaria.haqu.ui.smallvidedetail;

import a.a.d.g;

final class NonEmptyLongFilter implements g {
    private static final NonEmptyLongFilter INSTANCE = new NonEmptyLongFilter();

    private NonEmptyLongFilter() {
    }

    public static g getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean a(Object o) {
        // Any Long converts to a non-empty string, so this passes every non-null value; a null
        // element makes the cast produce "null", which also passes.
        return String.valueOf((Long) o).length() != 0;
    }
}
