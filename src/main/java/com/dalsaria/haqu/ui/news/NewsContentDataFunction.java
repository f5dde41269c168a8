package com.dalsaria.haqu.ui.news;

import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;

/**
 * Stateless mapper from a NewsContentBean to its data payload; one shared instance serves every
 * call.
 */
final class NewsContentDataFunction implements a.a.d.e {
    private static final NewsContentDataFunction INSTANCE = new NewsContentDataFunction();

    private NewsContentDataFunction() {
    }

    public static a.a.d.e getInstance() {
        return INSTANCE;
    }

    @Override // a.a.d.e
    public Object a(Object obj) {
        // Throws ClassCastException if handed anything other than a NewsContentBean.
        return ((NewsContentBean) obj).getData();
    }
}
