/*
 * ObservableTransformer behind BaseApi.wrapMapper. Applied through compose, it maps the upstream
 * Observable with a MappingFunction around the given Function1.
 */
package com.dalsaria.haqu.provider.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import com.dalsaria.xfunc.function.Function1;

final class TransformWrapper implements ObservableTransformer {
    private final Function1 function;

    public static ObservableTransformer create(final Function1 function) {
        return new TransformWrapper(function);
    }

    private TransformWrapper(final Function1 function) {
        this.function = function;
    }

    @Override
    public ObservableSource apply(final Observable g_) {
        // map emits one result per input; if the function throws, map ends the stream with that
        // error.
        return g_.map(MappingFunction.create(function));
    }
}
