/*
 * Maps each NewsContentBean in an RxJava stream to the value of its getData(), using one shared
 * instance that holds no state; any other input type fails the cast with a ClassCastException.
 */
package com.dalsaria.haqu.ui.news;

import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;

final class NewsContentDataFunction implements io.reactivex.functions.Function {
    private static final NewsContentDataFunction INSTANCE = new NewsContentDataFunction();

    private NewsContentDataFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return ((NewsContentBean) obj).getData();
    }
}
