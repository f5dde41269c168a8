// A small replacement of the xfunc library's XFunc1: the Function1 whose implementers write call().
package com.dalsaria.xfunc.func;

import com.dalsaria.xfunc.function.Function1;

public interface XFunc1<T, R> extends Function1<T, R> {
    R call(T t);

    @Override
    default R apply(T t) {
        return call(t);
    }
}
