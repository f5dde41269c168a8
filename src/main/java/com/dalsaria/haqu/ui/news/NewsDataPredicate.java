/*
 * Filters an RxJava stream of NewsContentBean.DataBean items, keeping only those that
 * NewsPresenter.isValidContent accepts; because it holds no state, one shared instance serves
 * every caller.
 */
package com.dalsaria.haqu.ui.news;

import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;

final class NewsDataPredicate implements io.reactivex.functions.Predicate {
    private static final NewsDataPredicate INSTANCE = new NewsDataPredicate();

    private NewsDataPredicate() {
    }

    public static io.reactivex.functions.Predicate getInstance() {
        return INSTANCE;
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        return NewsPresenter.isValidContent((NewsContentBean.DataBean) obj);
    }
}
