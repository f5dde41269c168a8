// A small replacement of the xfunc library's one-argument action (com.dalsaria.xfunc), only the members called.
package com.dalsaria.xfunc.func;

public interface Action1<T> {
    void call(T t);
}
