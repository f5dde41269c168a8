/*
 * Process-wide entry point for the GET and POST delegates. One lazily created instance holds the
 * OkHttpClient and a Handler bound to the main Looper, through which every callback is delivered.
 * initClient must run first, since RequestAsyn checks connectivity with the stored Context and the
 * delegates read and write OkhttpCache. Each request gets a new delegate object, and calls can be
 * cancelled in bulk by their request tag.
 */
package com.dalsaria.www.okhttp.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalsaria.www.okhttp.Utils.NetWorkUtils;
import com.dalsaria.www.okhttp.cache.OkhttpCache;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.www.okhttp.config.HttpConstant;
import com.dalsaria.www.okhttp.config.Urls;
import com.dalsaria.www.okhttp.listener.LogListener;
import com.dalsaria.www.okhttp.parser.BaseParser;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * <p/>
 * <p/>
 * 描述：网络请求基础Client
 */
@TargetApi(9)
public class OkHttpClientManager {

    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;
    private static Context mContext;
    /**
     * Static so the delegates can fetch it with getLogListener; null disables all logging and
     * failure reports.
     */
    private static LogListener mLogListener;

    private Handler mDelivery;

    /**
     * 单例模式
     */
    private OkHttpClientManager() {
        // 读写超时设置
        mOkHttpClient = new OkHttpClient().newBuilder().readTimeout(HttpConstant.READ_TIMEOUT, TimeUnit.SECONDS).connectTimeout(HttpConstant.CONNECT_TIMEOUT, TimeUnit.SECONDS).build();
        // Main-looper Handler: results from OkHttp's worker threads are posted here so callbacks
        // can touch the UI.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * 单例模式
     *
     * @return
     */
    public static OkHttpClientManager getInstance() {
        // Double-checked lazy creation; the lock is taken only while the instance is still null.
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * @param app
     */
    public static void initClient(Context app) {
        getInstance();
        // Cache setup happens here, before any request can read or write it.
        OkhttpCache.get(app);// 初始化缓存
        mContext = app;
    }

    /**
     * @param logListener
     */
    public static void setLogListener(LogListener logListener) {
        mLogListener = logListener;
    }

    /**
     * @return
     */
    public static LogListener getLogListener() {
        return mLogListener;
    }

    /**
     * @param type
     * @param tag
     */
    public static < T > void RequestAsyn(int type, String url, Map< String, String > params, ResultCallback< ? > callback, BaseParser<T> parser, Object tag) {
        // When offline, or when starting the delegate throws, onError is called directly on the
        // caller's thread with a "Network is not available" exception and a null Call, not posted
        // to the Handler, and onPostExecute is not called.
        if (NetWorkUtils.getSingleton().isConnectingToInternet(mContext)) {
            try {
                // Types other than GET and POST fall through with no request and no callback.
                if (type == HttpConstant.Type.GET) {
                    new GetDelegate().getAsyn(getInstance().client(), getInstance().mDelivery, url, params, callback, parser, tag);
                } else if (type == HttpConstant.Type.POST) {
                    new PostDelegate().postAsyn(getInstance().client(), getInstance().mDelivery, url, params, callback, parser, tag);
                }
            } catch (Exception e) {
                if (OkHttpClientManager.getLogListener() != null) OkHttpClientManager.getLogListener().log("request url: " + url + ", exception " + e.toString());
                if (callback != null) {
                    callback.onError(null, new Exception("Network is not available"));
                }
            }
        } else {
            if (OkHttpClientManager.getLogListener() != null) OkHttpClientManager.getLogListener().log("request url: " + url + " Network is not available");
            if (callback != null) {
                callback.onError(null, new Exception("Network is not available"));
            }
        }
    }

    /***
     * @param tag
     */
    public static void cancelTag(Object tag) {
        getInstance()._cancelTag(tag);
    }

    /***
     *
     * @return
     */
    public OkHttpClient client() {
        return mOkHttpClient;
    }

    /**
     * @param tag
     */
    private void _cancelTag(Object tag) {
        // Cancels both waiting and in-flight calls whose request tag equals the given one; since
        // retries reuse the tag, an already enqueued retry is matched too. A null tag cancels
        // nothing.
        if (tag != null) {
            synchronized (mOkHttpClient.dispatcher().getClass()) {
                for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
                for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
            }
        }
    }

    /**
     * @param duration
     * @param timeUnit
     */
    public void setOkHttpTimeOut(int duration, TimeUnit timeUnit) {
        // Builds a replacement client with the same value for read and connect timeouts; requests
        // started afterwards use it, while calls already created keep the old settings.
        if (mOkHttpClient != null) {
            mOkHttpClient = mOkHttpClient.newBuilder().readTimeout(duration, timeUnit).connectTimeout(duration, timeUnit).build();
        }
    }

    /**
     * 设置域名
     *
     * @param newHost
     * @param oldHost
     */
    public static void setDomain(String newHost, String oldHost) {
        // Delegates to Urls, changing the host pair used for failover rewrites.
        Urls.setDomain(newHost, oldHost);
    }

}
