// Small replacement of the wangjie request library (not served), handing on to OkHttp and Gson.
package com.wangjie.dal.request.a.b;

/**
 * Small replacement of the request library's response interceptor: sees each parsed response.
 */
public interface c {
    void onResponseIntercept(com.wangjie.dal.request.a.c.a_2 request, Object response) throws Exception;
}
