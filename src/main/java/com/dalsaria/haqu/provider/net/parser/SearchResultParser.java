/*
 * Parses a JSON response into a SearchResultBean; the overridden parse simply forwards to the
 * typed method for BaseParser callers.
 */
package com.dalsaria.haqu.provider.net.parser;

import com.dalsaria.haqu.provider.net.http.model.SearchResultBean;
import com.dalsaria.haqu.util.JsonUtils;
import com.dalsaria.www.okhttp.parser.BaseParser;

public class SearchResultParser extends BaseParser {

    public SearchResultParser() {
    }

    @Override
    public Object parse(String json) {
        return this.parseSearchResult(json);
    }

    public SearchResultBean parseSearchResult(String json) {
        return JsonUtils.fromJson(json, SearchResultBean.class);
    }
}
