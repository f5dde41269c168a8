/*
 * Passes two fixed header pairs, gzip accept-encoding and a JSON UTF-8 content type, to a on every
 * request.
 */
package com.dalsaria.zenith.library.application.configuration.network.interceptor.request;

import com.wangjie.dal.request.a.b.b_2;
import com.wangjie.dal.request.a.c.a_2;

public class ZenithRequestHeaderInterceptor implements b_2 {

    @Override
    public void onRequestIntercept(a_2 wjRequest) {
        wjRequest.a("Accept-Encoding", "gzip");
        wjRequest.a("Content-Type", "application/json;charset=utf-8");
    }
}
