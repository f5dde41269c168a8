/*
 * Shared Function1 that returns the SplashAdBean it gets unchanged. The cast only checks the type,
 * so fetchSplashAd can finish through wrapMapper.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.SplashAdBean;
import com.dalsaria.xfunc.function.Function1;

final class SplashAdExtractor implements Function1 {
    public static Function1 get() {
        return INSTANCE;
    }

    private static final SplashAdExtractor INSTANCE = new SplashAdExtractor();

    private SplashAdExtractor() {
    }

    @Override
    public Object apply(Object o) {
        return (SplashAdBean) o;
    }
}
