package com.dalsaria.haqu.provider.base;

import a.a.g_2;
import a.a.j;
import a.a.k;

import com.dalsaria.xfunc.function.Function1;

final class TransformWrapper implements k {
    private final Function1 function;

    public static k create(final Function1 function) {
        return new TransformWrapper(function);
    }

    /**
     * Holds the mapping function and applies it to every item of the source it is given.
     */
    private TransformWrapper(final Function1 function) {
        this.function = function;
    }

    @Override
    public j a(final g_2 g_) {
        // A new MappingFunction is built on each call, so one wrapper can be reused across
        // requests.
        return g_.b(MappingFunction.create(function));
    }
}
