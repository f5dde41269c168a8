/*
 * Runs one GET request with cache and host failover. getAsyn folds the query parameters into the
 * URL and starts attempt 1; deliveryResultForGet posts the pre-execute and cached-result hooks to
 * the main-thread Handler on that first attempt, then enqueues the call. A response counts as
 * success only with code 200 and a body without "</head>"; success caches the body under the
 * attempt's URL and posts onResponse, onPostExecute and onSuccess. Every failure goes to
 * OnDealWithFail, which re-enters deliveryResultForGet on the backup-host URL until three attempts
 * are used, then posts onError.
 */
package com.dalsaria.www.okhttp.manager;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.www.okhttp.Utils.OkhttpUtils;
import com.dalsaria.www.okhttp.cache.OkhttpCache;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.www.okhttp.config.Urls;
import com.dalsaria.www.okhttp.inter.RequsetDealInterface;
import com.dalsaria.www.okhttp.parser.BaseParser;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <p/>
 * <p/>
 * 描述：get 请求工作处理中心
 */
class GetDelegate implements RequsetDealInterface {

    /**
     * Client and main-thread Handler of the current request; set by getAsyn, and
     * OkHttpClientManager creates a fresh GetDelegate per request, so they are not shared between
     * requests.
     */
    private OkHttpClient mClient;
    private Handler mDelivery;

    /**
     * @param client
     * @param delivery
     * @param url
     * @param params
     * @param callback
     * @param parser
     * @param tag
     * @param <T>
     */
    < T > void getAsyn(OkHttpClient client, Handler delivery, String url, Map< String, String > params, ResultCallback callback, BaseParser<T> parser, Object tag) {
        mClient = client;
        mDelivery = delivery;
        // Parameters go into the query string here, so retries pass null params and reuse the full
        // URL.
        String tempUrl = OkhttpUtils.appendParams(url, params);
        deliveryResultForGet(callback, tempUrl, tag, parser, 1);
    }

    /**
     * @param callback
     * @param url
     * @param tag
     * @param parser
     * @param <T>
     */
    private < T > void deliveryResultForGet(ResultCallback callback, String url, Object tag, BaseParser<T> parser, final int times) {

        // An empty URL ends the request silently: no callback is invoked at all.
        if (!TextUtils.isEmpty(url)) {
            // Backup URL for the next attempt; if the URL does not contain NEW_HOST_URL it stays
            // unchanged, so retries repeat the same address.
            final String new_url = url.replace(Urls.NEW_HOST_URL, Urls.OLD_HOST_URL);
            if (OkHttpClientManager.getLogListener() != null) OkHttpClientManager.getLogListener().log("GET url: " + url);
            final ResultCallback new_callback = callback;
            final Object new_tag = tag;
            final BaseParser<T> new_parser = parser;
            try {
                // The tag lets OkHttpClientManager.cancelTag find this call; it is set again on
                // every retry.
                final Request.Builder builder = new Request.Builder().url(url);
                if (new_tag != null) {
                    builder.tag(new_tag);
                }
                final Request request = builder.build();
                // Only the first attempt reports onPreExecute and the cached body, so retries do
                // not deliver the cache twice.
                if (times == 1 && new_callback != null) {
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new_callback.onPreExecute(request);
                                // The cache is keyed by the exact URL including its query string;
                                // a stored body from an earlier success is shown before the
                                // network answer. Parse failures here are only logged and do not
                                // affect the network request.
                                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(OkhttpCache.getInstance().getAsString(url))) {
                                    new_callback.onCacheResult(OkhttpCache.getInstance().getAsString(url));
                                    if (new_parser != null && OkhttpCache.getInstance() != null) {
                                        Object entity = new_parser.parse(OkhttpCache.getInstance().getAsString(url));
                                        new_callback.onCacheSuccess(entity);
                                    }
                                }
                            } catch (Exception e) {
                                if (OkHttpClientManager.getLogListener() != null) OkHttpClientManager.getLogListener().log("GET url: " + url + ", first deal exception " + e.toString());
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // OkHttp runs this callback on its own thread, so every user hook below is sent
                // through mDelivery instead of being called directly.
                mClient.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onResponse(Call call, Response response) {
                        T entry = null;
                        String restr = "";
                        try {
                            ResponseBody responseBody = response.body();
                            // A failure while reading the body is routed to OnDealWithFail and
                            // counts as a failed attempt.
                            restr = OkhttpUtils.inputStream2String(responseBody.byteStream());
                            responseBody.close();
                        } catch (Exception e) {
                            OnDealWithFail(url, times, new_callback, new_url, new_tag, null, new_parser, call, new Exception(e.getMessage() + "response.body().string()出现了异常", e));
                            return;
                        }
                        if (OkHttpClientManager.getLogListener() != null) {
                            OkHttpClientManager.getLogListener().log("GET url:" + url + ", response:" + restr);
                            Log.e("test--->", url + "--->" + restr);
                        }
                        // A 200 response whose body contains "</head>" is treated as an HTML page
                        // rather than API data and goes to failure handling like any other status
                        // code.
                        if (response.code() == 200 && !restr.contains("</head>")) {

                            // Without a parser entry stays null; the body is still cached and
                            // delivered through onResponse, and onSuccess is skipped.
                            if (new_parser != null) {
                                try {
                                    entry = new_parser.parse(restr);
                                } catch (Exception e) {
                                    if (OkHttpClientManager.getLogListener() != null) OkHttpClientManager.getLogListener().log("GET url:" + url + ", parser.parse Exception " + e.toString());
                                    e.printStackTrace();
                                }
                                // A parser that throws or returns null marks the attempt as
                                // "jsonError" and triggers a retry instead of a success.
                                if (entry == null) {
                                    if (OkHttpClientManager.getLogListener() != null) {
                                        OkHttpClientManager.getLogListener().log("GET url:" + url + ", parser.parse:" + entry);
                                        if (new_callback != null)  OkHttpClientManager.getLogListener().reportDownAnalysis(url, "response.code():" + response.code() + ", response:" + restr);
                                    }
                                    OnDealWithFail(url, times, new_callback, new_url, new_tag, null, new_parser, call, new Exception("jsonError"));

                                    return;
                                }
                            }

                            // Only non-empty bodies of successful attempts are cached; on a retry
                            // the key is the backup-host URL.
                            if (!TextUtils.isEmpty(restr)) {
                                OkhttpCache.getInstance().put(url, restr);
                            }
                            if (new_callback != null) {
                                sendSuccessResultCallback(restr, new_callback, entry);
                            }
                        } else {


                            if (OkHttpClientManager.getLogListener() != null && new_callback != null) {
                                OkHttpClientManager.getLogListener().reportDownAnalysis(url, "response.code():" + response.code() + ", response:" + restr);
                            }
                            OnDealWithFail(url, times, new_callback, new_url, new_tag, null, new_parser, call, new Exception("contains html tag exception"));

                        }
                    }

                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        OnDealWithFail(url, times, new_callback, new_url, new_tag, null, new_parser, call, e);
                    }

                });
            } catch (Exception e) {
                // Errors while building or enqueueing the request take the same retry path, with
                // no Call.
                OnDealWithFail(url, times, new_callback, new_url, new_tag, null, new_parser, null, e);
            }
        }
    }

    /**
     * 成功回调函数
     *
     * @param json
     * @param callback
     */
    @Override
    public < T > void sendSuccessResultCallback(final String json, final ResultCallback callback, final T entry) {
        // Posts to the main thread in the order onResponse, onPostExecute, then onSuccess only for
        // a non-null entry, so onPostExecute runs before the parsed result arrives.
        if (callback != null) {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(json);

                    callback.onPostExecute();
                    if (entry != null) {
                        callback.onSuccess(entry);
                    }
                }
            });
        }
    }

    /**
     * 失败回调函数
     *
     * @param e
     * @param callback
     */
    @Override
    public void sendFailedStringCallback(final Call call, final Exception e, final ResultCallback callback) {
        // On final failure the callback gets onError then onPostExecute on the main thread; a null
        // callback gets nothing.
        if (callback != null) {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, e);
                    callback.onPostExecute();
                }
            });
        }
    }


    /**
     * @param url
     * @param times
     * @param callback
     * @param newUrl
     * @param tag
     * @param params
     * @param parser
     * @param call
     * @param e
     * @param <T>
     */
    @Override
    public < T > void OnDealWithFail(final String url, final int times, final ResultCallback callback, final String newUrl, final Object tag, Map< String, String > params, final BaseParser<T> parser, final Call call, final Exception e) {
        // Only exceptions that carry a message are logged.
        if (OkHttpClientManager.getLogListener() != null) {
            if (e != null && e.getMessage() != null)
                OkHttpClientManager.getLogListener().log("Get url:" + url + "-----" + "OnDealWithFail  Exception : " + e.toString() + ", Exception msg " + e.getMessage() + "------" + "times:" + times);
        }
        // times is 1 for the first request: failing at 1 or 2 re-runs deliveryResultForGet on
        // newUrl with times 2 or 3, and failing at 3 reports the error. Example: the primary URL
        // fails, the backup fails twice, and onError fires after three network attempts.
        if (times + 1 == 2) {
            deliveryResultForGet(callback, newUrl, tag, parser, times + 1);
        } else if (times + 1 == 3) {
            deliveryResultForGet(callback, newUrl, tag, parser, times + 1);
        } else {
            sendFailedStringCallback(call, e, callback);
        }
    }

}
