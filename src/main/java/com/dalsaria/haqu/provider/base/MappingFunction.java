package com.dalsaria.haqu.provider.base;

import a.a.d.e;

import com.dalsaria.haqu.provider.net.http.model.HaQuTvBaseBean;
import com.dalsaria.xfunc.function.Function1;

/**
 * Bridges a Function1 to the e interface by casting each item to HaQuTvBaseBean.
 */
final class MappingFunction implements e {
    private final Function1 function;

    public static e create(final Function1 function) {
        return new MappingFunction(function);
    }

    private MappingFunction(final Function1 function) {
        this.function = function;
    }

    @Override
    public Object a(Object o) {
        // A ClassCastException is thrown if an item is not a HaQuTvBaseBean.
        return function.apply((HaQuTvBaseBean) o);
    }
}
