// Small replacement of the wangjie request library (not served), handing on to OkHttp and Gson.
package com.wangjie.dal.request.a.b;

/**
 * Small replacement of the request library's request interceptor: edits headers and parameters
 * before the request is sent.
 */
public interface b_2 {
    void onRequestIntercept(com.wangjie.dal.request.a.c.a_2 request) throws Exception;
}
