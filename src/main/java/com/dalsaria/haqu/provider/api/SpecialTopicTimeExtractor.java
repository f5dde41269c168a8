/*
 * Shared Function1 that reads getTime() from a CurrentTimeBean and casts it to long, so the
 * returned Object boxes as Long to match fetchServerTime's Observable<Long>.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.CurrentTimeBean;
import com.dalsaria.xfunc.function.Function1;

final class SpecialTopicTimeExtractor implements Function1 {
    public static Function1 get() {
        return INSTANCE;
    }

    private static final SpecialTopicTimeExtractor INSTANCE = new SpecialTopicTimeExtractor();

    private SpecialTopicTimeExtractor() {
    }

    @Override
    public Object apply(Object o) {
        return (long) ((CurrentTimeBean) o).getTime();
    }
}
