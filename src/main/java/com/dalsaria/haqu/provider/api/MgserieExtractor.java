/*
 * Shared Function1 that takes a parsed SpecialTopicVideoBean and returns its getMgserie() value,
 * the MgserieBean that SpecialTopicApi.fetchMgserie emits.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.SpecialTopicVideoBean;
import com.dalsaria.xfunc.function.Function1;

final class MgserieExtractor implements Function1 {
    public static Function1 get() {
        return INSTANCE;
    }

    private static final MgserieExtractor INSTANCE = new MgserieExtractor();

    private MgserieExtractor() {
    }

    @Override
    public Object apply(Object o) {
        return ((SpecialTopicVideoBean) o).getMgserie();
    }
}
