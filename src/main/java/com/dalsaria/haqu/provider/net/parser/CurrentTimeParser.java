/*
 * Parses a JSON response into a CurrentTimeBean; parse is the entry point through the BaseParser
 * type and delegates to the typed method.
 */
package com.dalsaria.haqu.provider.net.parser;

import com.dalsaria.haqu.provider.net.http.model.CurrentTimeBean;
import com.dalsaria.haqu.util.JsonUtils;
import com.dalsaria.www.okhttp.parser.BaseParser;

public class CurrentTimeParser extends BaseParser {
    public CurrentTimeParser() {
    }

    @Override
    public Object parse(String json) {
        return this.parseCurrentTime(json);
    }

    public CurrentTimeBean parseCurrentTime(String json) {
        return JsonUtils.fromJson(json, CurrentTimeBean.class);
    }
}
