/*
 * Base for the API classes. It gives them wrapMapper, which maps parsed beans inside an Observable
 * chain, and two ways to run a Callable lazily as an Observable.
 */
package com.dalsaria.haqu.provider.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import com.dalsaria.haqu.provider.net.http.model.HaQuTvBaseBean;
import com.dalsaria.xfunc.function.Function1;

import java.util.concurrent.Callable;

public class BaseApi {

    /**
     * Wraps function in a TransformWrapper, whose map step applies it to each emitted bean. T must
     * extend HaQuTvBaseBean to pass MappingFunction's cast.
     */
    protected static <T extends HaQuTvBaseBean, R> ObservableTransformer<T, R> wrapMapper(final Function1<T,R> function) {
        return TransformWrapper.create(function);
    }

    /**
     * Wraps the callable so that its result is passed through Observable.just when the outer source is
     * built.
     */
    protected <T> Observable<T> runAsync(final Callable<T> callable) {
        return Observable.defer(CallableWrapper.create(callable));
    }

    /**
     * defer runs the callable anew on each subscription. Its result is dropped and only completion
     * is emitted; an exception it throws reaches subscribers as an error.
     */
    protected Observable<Void> runVoid(final Callable callable) {
        return Observable.defer(new Callable<ObservableSource<? extends Void>>() {
            @Override
            public ObservableSource<? extends Void> call() throws Exception {
                callable.call();
                return Observable.empty();
            }
        });
    }
}
