package com.dalsaria.haqu.ui.news;

import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;

/**
 * Keeps only the DataBeans that NewsPresenter.isValidContent accepts; stateless, so one shared
 * instance serves every call.
 */
final class NewsDataPredicate implements a.a.d.g {
    private static final NewsDataPredicate INSTANCE = new NewsDataPredicate();

    private NewsDataPredicate() {
    }

    public static a.a.d.g getInstance() {
        return INSTANCE;
    }

    @Override // a.a.d.g
    public boolean a(Object obj) {
        // Throws ClassCastException if handed anything other than a NewsContentBean.DataBean.
        return NewsPresenter.isValidContent((NewsContentBean.DataBean) obj);
    }
}
