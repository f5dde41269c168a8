/*
 * RxJava Function that casts each value to HaQuTvBaseBean, passes it to the wrapped Function1, and
 * returns that result. TransformWrapper uses it inside map.
 */
package com.dalsaria.haqu.provider.base;

import io.reactivex.functions.Function;

import com.dalsaria.haqu.provider.net.http.model.HaQuTvBaseBean;
import com.dalsaria.xfunc.function.Function1;

final class MappingFunction implements Function {
    private final Function1 function;

    public static Function create(final Function1 function) {
        return new MappingFunction(function);
    }

    private MappingFunction(final Function1 function) {
        this.function = function;
    }

    @Override
    public Object apply(Object o) {
        // A value that is not a HaQuTvBaseBean fails here with ClassCastException.
        return function.apply((HaQuTvBaseBean) o);
    }
}
