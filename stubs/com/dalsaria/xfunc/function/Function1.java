// A small replacement of the xfunc library's one-argument function (com.dalsaria.xfunc), only the members called.
package com.dalsaria.xfunc.function;

public interface Function1<T, R> {
    R apply(T t);
}
