/*
 * Turns each emitted List into an Observable that emits the list's elements one at a time, so a
 * stream of lists can become a stream of single items; one stateless shared instance is reused.
 */
package com.dalsaria.haqu.ui.news;

import io.reactivex.Observable;

import java.util.List;

final class NewsListFlattenFunction implements io.reactivex.functions.Function {
    private static final NewsListFlattenFunction INSTANCE = new NewsListFlattenFunction();

    private NewsListFlattenFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return Observable.fromIterable((Iterable) ((List) obj));
    }
}
