/*
 * Shared Function1 that takes a parsed RandomLookBean and returns its getFollow() list, the video
 * list that ClassificationApi.fetchFollow emits.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.RandomLookBean;
import com.dalsaria.xfunc.function.Function1;

final class RandomLookExtractor implements Function1 {
    public static Function1 get() {
        return INSTANCE;
    }

    private static final RandomLookExtractor INSTANCE = new RandomLookExtractor();

    private RandomLookExtractor() {
    }

    @Override
    public Object apply(Object o) {
        return ((RandomLookBean) o).getFollow();
    }
}
