package com.dalsaria.haqu.provider.base;

import a.a.g_2;
import a.a.j;
import a.a.k;

import com.dalsaria.haqu.provider.net.http.model.HaQuTvBaseBean;
import com.dalsaria.xfunc.function.Function1;

import java.util.concurrent.Callable;

public class BaseApi {

    /**
     * Adapts a Function1 over a parsed response bean into the transformer type the request chains
     * pass to their second a(...) call.
     */
    protected static <T extends HaQuTvBaseBean, R> k<T, R> wrapMapper(final Function1<T,R> function) {
        return TransformWrapper.create(function);
    }

    /**
     * Wraps the callable so that its result is passed through g_2.a when the outer source is
     * built.
     */
    protected <T> g_2<T> runAsync(final Callable<T> callable) {
        return g_2.a(CallableWrapper.create(callable));
    }

    /**
     * Runs the callable only for its side effect and discards whatever it returns.
     */
    protected g_2<Void> runVoid(final Callable callable) {
        return g_2.a(new Callable<j<? extends Void>>() {
            @Override
            public j<? extends Void> call() throws Exception {
                callable.call();
                return g_2.b();
            }
        });
    }
}
