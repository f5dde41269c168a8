// Small replacement of the wangjie request library (not served), handing on to OkHttp and Gson.
package com.wangjie.dal.request.a.c;

/**
 * Small replacement of the request library's request creator: starts a request for a URL.
 */
public class c {

    public a_2 a(String url) {
        return new a_2(url);
    }
}
