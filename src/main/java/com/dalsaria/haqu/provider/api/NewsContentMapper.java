/*
 * Pass-through mapper for fetchNewsContent. call casts the parsed response to NewsContentBean and
 * returns that same object, leaving the bean whole.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;
import com.dalsaria.xfunc.func.XFunc1;

final class NewsContentMapper implements XFunc1 {

    private static final NewsContentMapper INSTANCE = new NewsContentMapper();

    private NewsContentMapper() {

    }

    public static XFunc1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object newsContentBean) {
        return (NewsContentBean) newsContentBean;
    }
}
