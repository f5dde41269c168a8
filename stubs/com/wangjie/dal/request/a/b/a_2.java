// Small replacement of the wangjie request library (not served), handing on to OkHttp and Gson.
package com.wangjie.dal.request.a.b;

/**
 * Small replacement of the request library's origin-response interceptor: turns the raw body
 * bytes into the bytes that are parsed.
 */
public interface a_2 {
    byte[] onOriginResponseIntercept(com.wangjie.dal.request.a.c.a_2 request, byte[] bytes) throws Exception;
}
