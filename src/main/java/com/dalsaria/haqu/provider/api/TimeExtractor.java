/*
 * Shared Function1 used by VideoApi.fetchServerTime. It casts getTime() from a CurrentTimeBean to
 * long so the result boxes as Long.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.CurrentTimeBean;
import com.dalsaria.xfunc.function.Function1;

final class TimeExtractor implements Function1 {
    public static Function1 get() {
        return INSTANCE;
    }

    private static final TimeExtractor INSTANCE = new TimeExtractor();

    private TimeExtractor() {
    }

    @Override
    public Object apply(Object o) {
        return (long) ((CurrentTimeBean) o).getTime();
    }
}
