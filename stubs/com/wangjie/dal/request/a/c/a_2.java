// Small replacement of the wangjie request library (not served), handing on to OkHttp and Gson.
package com.wangjie.dal.request.a.c;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Small replacement of the request library's request: a GET or POST with headers, field parameters
 * and extras. a(Class) gives an Observable that, when subscribed, runs the request interceptors,
 * sends the request through OkHttp, passes the body bytes through the origin-response
 * interceptors, parses them with Gson into the class and hands the result to the response
 * interceptors.
 */
public class a_2 {

    private static final Gson GSON = new Gson();

    private final String url;
    private boolean post;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private TreeMap<String, String> fieldParams = new TreeMap<>();
    private Map<String, String> submitParams;
    private final Map<String, Boolean> extras = new HashMap<>();
    private long timeoutSeconds;
    private int retryCount;

    a_2(String url) {
        this.url = url;
    }

    /** The URL. */
    public String a() {
        return url;
    }

    /** GET. */
    public a_2 c() {
        post = false;
        return this;
    }

    /** POST. */
    public a_2 d() {
        post = true;
        return this;
    }

    /** Adds a header. */
    public a_2 a(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Adds a field parameter. */
    public a_2 b(String key, Object value) {
        fieldParams.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    /** The field parameters, sorted by key. */
    public TreeMap<String, String> g() {
        return fieldParams;
    }

    /** Replaces the parameters that are sent (by default the field parameters). */
    public a_2 a(Map<String, String> params) {
        submitParams = params;
        return this;
    }

    /** Sets an extra flag that interceptors read. */
    public a_2 c(String key, boolean value) {
        extras.put(key, value);
        return this;
    }

    /** Reads an extra flag. */
    public boolean a(String key, boolean defaultValue) {
        Boolean value = extras.get(key);
        return value == null ? defaultValue : value;
    }

    /** Whole-call timeout in seconds. */
    public a_2 a(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    /** Times a failed call is tried again. */
    public a_2 a(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public <T> Observable<T> a(Class<T> responseClass) {
        Observable<T> observable = Observable.fromCallable(() -> execute(responseClass));
        return retryCount > 0 ? observable.retry(retryCount) : observable;
    }

    private <T> T execute(Class<T> responseClass) throws Exception {
        com.wangjie.dal.request.a_2 config = com.wangjie.dal.request.a_2.a();
        for (com.wangjie.dal.request.a.b.b_2 interceptor : config.c()) {
            interceptor.onRequestIntercept(this);
        }
        Map<String, String> params = submitParams != null ? submitParams : fieldParams;
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(urlBuilder.build()).get();
        }
        OkHttpClient client = config.f();
        if (timeoutSeconds > 0) {
            client = client.newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
        }
        byte[] bytes;
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            bytes = readBody(response);
        }
        for (com.wangjie.dal.request.a.b.a_2 interceptor : config.d()) {
            bytes = interceptor.onOriginResponseIntercept(this, bytes);
        }
        String json = new String(bytes, "UTF-8");
        if (config.g()) {
            Log.d("request", this + " -> " + json);
        }
        T result = GSON.fromJson(json, responseClass);
        if (result == null) {
            throw new IOException("Empty response " + url);
        }
        for (com.wangjie.dal.request.a.b.c interceptor : config.e()) {
            interceptor.onResponseIntercept(this, result);
        }
        return result;
    }

    private static byte[] readBody(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return new byte[0];
        }
        if (!"gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            return body.bytes();
        }
        try (InputStream in = new GZIPInputStream(body.byteStream())) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Override
    public String toString() {
        return (post ? "POST " : "GET ") + url + ' ' + fieldParams;
    }
}
