package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.UpdateBean;
import com.dalsaria.xfunc.function.Function1;

/**
 * Identity mapping that only casts to UpdateBean.
 */
final class UpdateExtractor implements Function1 {
    public static Function1 get() {
        return INSTANCE;
    }

    private static final UpdateExtractor INSTANCE = new UpdateExtractor();

    private UpdateExtractor() {
    }

    @Override
    public Object apply(Object o) {
        return (UpdateBean) o;
    }
}
