/*
 * Turns a JSON response into a bean of the class given at construction, for use as a request's
 * parser.
 */
package com.dalsaria.haqu.provider.net.parser;

import com.dalsaria.haqu.provider.net.http.model.HaQuTvBaseBean;
import com.dalsaria.haqu.util.JsonUtils;
import com.dalsaria.www.okhttp.parser.BaseParser;

public class BeanParser extends BaseParser {
    private final Class beanClass;

    @Override
    public Object parse(String json) {
        return parseBean(json);
    }

    public BeanParser(Class clazz) {
        this.beanClass = clazz;
    }

    public HaQuTvBaseBean parseBean(String json) {
        // The result is cast to HaQuTvBaseBean, so beanClass is expected to be a subtype of it.
        return (HaQuTvBaseBean) JsonUtils.fromJson(json, beanClass);
    }
}
