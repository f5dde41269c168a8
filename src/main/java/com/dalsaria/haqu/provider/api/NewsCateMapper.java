/*
 * Pass-through mapper for fetchNewsCategories. call only casts the parsed response to NewsCateBean
 * and returns the same object, so wrapMapper yields the whole bean.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.NewsCateBean;
import com.dalsaria.xfunc.func.XFunc1;

final class NewsCateMapper implements XFunc1 {

    private static final NewsCateMapper INSTANCE = new NewsCateMapper();

    private NewsCateMapper() {
    }

    public static XFunc1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object newsCateBean) {
        return (NewsCateBean) newsCateBean;
    }
}
