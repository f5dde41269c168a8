/*
 * Turns a JSON response body into a HomeIndexBean through JsonUtils; parse declares Exception, so
 * errors pass on to the caller.
 */
package com.dalsaria.haqu.parsers;

import com.dalsaria.haqu.bean.HomeIndexBean;
import com.dalsaria.haqu.util.JsonUtils;
import com.dalsaria.www.okhttp.parser.BaseParser;

public class HomeIndexParser extends BaseParser<HomeIndexBean>{
    @Override
    public HomeIndexBean parse(String response) throws Exception {
        return JsonUtils.fromJson(response, HomeIndexBean.class);
    }
}
