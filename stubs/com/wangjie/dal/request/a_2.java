// Small replacement of the wangjie request library (not served), handing on to OkHttp and Gson.
package com.wangjie.dal.request;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Small replacement of the wangjie request library's global configuration: the OkHttp client and
 * the request, origin-response and response interceptors every request runs, in the order added.
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final List<com.wangjie.dal.request.a.b.b_2> requestInterceptors = new ArrayList<>();
    private final List<com.wangjie.dal.request.a.b.a_2> originResponseInterceptors = new ArrayList<>();
    private final List<com.wangjie.dal.request.a.b.c> responseInterceptors = new ArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private boolean debug;

    public static a_2 a() {
        return INSTANCE;
    }

    public synchronized a_2 a(com.wangjie.dal.request.a.b.b_2 requestInterceptor) {
        requestInterceptors.add(requestInterceptor);
        return this;
    }

    public synchronized a_2 a(com.wangjie.dal.request.a.b.a_2 originResponseInterceptor) {
        originResponseInterceptors.add(originResponseInterceptor);
        return this;
    }

    public synchronized a_2 a(com.wangjie.dal.request.a.b.c responseInterceptor) {
        responseInterceptors.add(responseInterceptor);
        return this;
    }

    public a_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Removes every interceptor. */
    public synchronized void b() {
        requestInterceptors.clear();
        originResponseInterceptors.clear();
        responseInterceptors.clear();
    }

    public synchronized List<com.wangjie.dal.request.a.b.b_2> c() {
        return new ArrayList<>(requestInterceptors);
    }

    public synchronized List<com.wangjie.dal.request.a.b.a_2> d() {
        return new ArrayList<>(originResponseInterceptors);
    }

    public synchronized List<com.wangjie.dal.request.a.b.c> e() {
        return new ArrayList<>(responseInterceptors);
    }

    public OkHttpClient f() {
        return client;
    }

    public boolean g() {
        return debug;
    }
}
