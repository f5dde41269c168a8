/*
 * Shared Function1 that returns the DiscoveryBean it gets unchanged. The cast only checks the
 * type, which lets wrapMapper finish a chain that needs no field extraction.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.DiscoveryBean;
import com.dalsaria.xfunc.function.Function1;

final class DiscoveryExtractor implements Function1 {
    public static Function1 get() {
        return INSTANCE;
    }

    private static final DiscoveryExtractor INSTANCE = new DiscoveryExtractor();

    private DiscoveryExtractor() {
    }

    @Override
    public Object apply(Object o) {
        return (DiscoveryBean) o;
    }
}
