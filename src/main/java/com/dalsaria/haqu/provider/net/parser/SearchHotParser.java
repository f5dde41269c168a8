/*
 * Parses a JSON response into a SearchHotBean, with parse as the BaseParser entry point delegating
 * to the typed method.
 */
package com.dalsaria.haqu.provider.net.parser;

import com.dalsaria.haqu.provider.net.http.model.SearchHotBean;
import com.dalsaria.haqu.util.JsonUtils;
import com.dalsaria.www.okhttp.parser.BaseParser;

public class SearchHotParser extends BaseParser {

    public SearchHotParser() {
    }

    @Override
    public Object parse(String json) {
        return this.parseSearchHot(json);
    }

    public SearchHotBean parseSearchHot(String json) {
        return JsonUtils.fromJson(json, SearchHotBean.class);
    }
}
