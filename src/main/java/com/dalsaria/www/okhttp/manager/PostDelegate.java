/*
 * Runs one form-encoded POST request with cache and host failover. postAsyn prepares the parameter
 * map and a cache URL, then deliveryResultForPost builds the form body, posts the first-attempt
 * pre-execute and cache hooks to the main-thread Handler, and enqueues the call. Success needs
 * code 200 and a body without "</head>"; it caches the body and posts onResponse, onPostExecute
 * and onSuccess. Failures pass through OnDealWithFail, which re-sends the same parameters to the
 * backup-host URL for up to three attempts before posting onError.
 */
package com.dalsaria.www.okhttp.manager;

import android.os.Handler;
import android.text.TextUtils;

import com.dalsaria.www.okhttp.Utils.OkhttpUtils;
import com.dalsaria.www.okhttp.cache.OkhttpCache;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.www.okhttp.config.Urls;
import com.dalsaria.www.okhttp.inter.RequsetDealInterface;
import com.dalsaria.www.okhttp.parser.BaseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p/>
 * <p/>
 * 描述：Post 请求工作处理中心
 */
class PostDelegate implements RequsetDealInterface {

    private OkHttpClient mClient;
    private Handler mDelivery;
    /**
     * Log text of the parameter pairs, created once in postAsyn and shared by all attempts of the
     * request, so each retry appends its pairs after the earlier ones and the failure log shows
     * them all.
     */
    private StringBuffer mSb;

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
    < T > void postAsyn(OkHttpClient client, Handler delivery, String url, Map< String, String > params, ResultCallback callback, BaseParser<T> parser, Object tag) {
        mSb = new StringBuffer();
        Map< String, String > tempParams;
        // A null map is treated as an empty form, giving a POST with an empty body.
        if (params == null) {
            tempParams = new HashMap<>();
        } else {
            tempParams = params;
        }
        mClient = client;
        mDelivery = delivery;
        FormBody.Builder builder = new FormBody.Builder();
        // When a parameter named md5 exists, its value and the URL are passed to
        // OkhttpUtils.appendPostParams, and the result serves both as the request URL and as the
        // cache key; without it the plain URL is both.
        String cacheUrl = url;
        for (String key : tempParams.keySet()) {
            builder.add(key, tempParams.get(key));
            if (key.equals("md5")) {
                cacheUrl = OkhttpUtils.appendPostParams(cacheUrl, tempParams.get(key));
            }
        }
        deliveryResultForPost(callback, cacheUrl, tempParams, tag, parser, 1);
    }

    /**
     * @param callback
     * @param url
     * @param tag
     * @param parser
     * @param <T>
     */
    private < T > void deliveryResultForPost(ResultCallback callback, String url, Map< String, String > params, Object tag, BaseParser<T> parser, final int times) {
        // An empty URL ends the request without any callback.
        if (!TextUtils.isEmpty(url)) {

            Map< String, String > tempParams;
            if (params == null) {
                tempParams = new HashMap<>();
            } else {
                tempParams = params;
            }

            // Backup URL for the next attempt; unchanged when NEW_HOST_URL does not occur in it.
            final String new_url = url.replace(Urls.NEW_HOST_URL, Urls.OLD_HOST_URL);
            final ResultCallback new_callback = callback;
            final Object new_tag = tag;
            final BaseParser<T> new_parser = parser;
            final Map< String, String > new_params = tempParams;
            final Request request;
            try {
                FormBody.Builder builder = new FormBody.Builder();
                // The body is rebuilt from the map on every attempt, so retries send the same
                // fields.
                for (String key : tempParams.keySet()) {
                    builder.add(key, tempParams.get(key));
                    mSb.append(",key:").append(key).append(",value:").append(tempParams.get(key));
                }
                if (OkHttpClientManager.getLogListener() != null) OkHttpClientManager.getLogListener().log("POST url:" + url + ", par: " + mSb.toString());
                FormBody body = builder.build();
                final Request.Builder reqBuilder = new Request.Builder();
                reqBuilder.url(url).post(body);
                // The tag is what cancelTag matches on.
                if (new_tag != null) {
                    reqBuilder.tag(new_tag);
                }
                request = reqBuilder.build();
                // Pre-execute and cache hooks run only on the first attempt. The cache is keyed by
                // URL alone, so two requests with the same URL and no md5 parameter share one
                // entry even if their other fields differ.
                if (times == 1 && new_callback != null) {
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new_callback.onPreExecute(request);
                                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(OkhttpCache.getInstance().getAsString(url))) {
                                    new_callback.onCacheResult(OkhttpCache.getInstance().getAsString(url));
                                    if (new_parser != null && OkhttpCache.getInstance() != null) {
                                        Object entity = new_parser.parse(OkhttpCache.getInstance().getAsString(url));
                                        new_callback.onCacheSuccess(entity);
                                    }
                                }
                            } catch (Exception e) {
                                if (OkHttpClientManager.getLogListener() != null) OkHttpClientManager.getLogListener().log("POST url:" + url + ", first deal exception " + e.toString());
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // OkHttp calls back on a worker thread; user hooks are re-posted to the main
                // thread.
                mClient.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onResponse(final Call call, final Response response) throws IOException {
                        T entry = null;
                        // The whole body is read into a string here; unlike the GET path, a read
                        // failure is thrown out of onResponse instead of being passed to
                        // OnDealWithFail.
                        String restr = response.body().string();
                        if (OkHttpClientManager.getLogListener() != null) OkHttpClientManager.getLogListener().log("POST url:" + url + ", response:" + restr);
                        // A 200 body containing "</head>" is taken as an HTML page and handled as
                        // a failure, like any non-200 status.
                        if (response.code() == 200 && !restr.contains("</head>")) {
                            // Without a parser the body is still cached and passed to onResponse,
                            // and onSuccess is skipped since entry stays null.
                            if (new_parser != null) {
                                try {
                                    entry = new_parser.parse(restr);
                                } catch (Exception e) {
                                    if (OkHttpClientManager.getLogListener() != null) OkHttpClientManager.getLogListener().log("POST url:" + url + ", parser.parse Exception " + e.toString());
                                    e.printStackTrace();
                                }
                                // A parser exception or null result becomes a "jsonError" failure,
                                // which retries with the same params.
                                if (entry == null) {
                                    if (OkHttpClientManager.getLogListener() != null) {
                                        OkHttpClientManager.getLogListener().log("POST url:" + url + ", parser.parse:" + entry);
                                        if (new_callback != null)
                                            OkHttpClientManager.getLogListener().reportDownAnalysis(url, "response.code():" + response.code() + ", response:" + restr);
                                    }
                                    OnDealWithFail(url, times, new_callback, new_url, new_tag, new_params, new_parser, call, new Exception(
                                            "jsonError"));

                                    return;
                                }
                            }
                            // Empty bodies are delivered but never cached; on a retry the entry is
                            // stored under the backup-host URL.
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
                            OnDealWithFail(url, times, new_callback, new_url, new_tag, new_params, new_parser, call, new Exception("contains html tag exception"));
                        }

                    }

                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        OnDealWithFail(url, times, new_callback, new_url, new_tag, new_params, new_parser, call, e);
                    }

                });
            } catch (Exception e) {

                // Build or enqueue errors use the retry path with a null Call.
                OnDealWithFail(url, times, new_callback, new_url, new_tag, tempParams, new_parser, null, e);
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
        // Posts onResponse, then onPostExecute, then onSuccess only for a non-null entry, all on
        // the main thread.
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
        // Final failure: onError then onPostExecute on the main thread; nothing is sent for a null
        // callback.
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
        // Logs only exceptions with a message, together with every parameter pair gathered so far.
        if (OkHttpClientManager.getLogListener() != null) {
            if (e != null && e.getMessage() != null)
                OkHttpClientManager.getLogListener().log("POST url:" + url + ", par-----" + mSb.toString() + ", " + "OnDealWithFail  Exception : " + e.toString() +
                        ", Exception msg " + e.getMessage() + "------" + "times:" + times);
        }
        // times starts at 1: failures at attempts 1 and 2 re-run deliveryResultForPost on newUrl
        // with times 2 and 3, and a failure at attempt 3 reaches sendFailedStringCallback.
        // Example: a timeout on the primary host, then two HTML responses from the backup, gives
        // onError with the last exception after three sends.
        if (times + 1 == 2) {
            deliveryResultForPost(callback, newUrl, params, tag, parser, times + 1);
        } else if (times + 1 == 3) {
            deliveryResultForPost(callback, newUrl, params, tag, parser, times + 1);
        } else {
            sendFailedStringCallback(call, e, callback);
        }
    }
}
