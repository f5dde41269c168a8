/*
 * Holds one process-wide WeChat API object built from a static app ID, plus the random state of
 * the latest login request. initialize(appId) has to run before the first getInstance, because the
 * constructor reads appId only once; reset drops the singleton so the next getInstance builds a
 * fresh api. Every public operation returns false when appId or the api is null.
 */
package com.dalsaria.zenith.library.wechat;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.c.b.a.d.c;
import com.c.b.a.f.a_2;
import com.c.b.a.f.b_2;
import com.c.b.a.f.d;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithRuntimException;

import java.util.UUID;

/**
 * 使用步骤：
 * 1、调用initialize()注册指定的APP ID；
 * 2、调用本类的getInstance（）方法；
 * 3、调用sendAuthReq，向微信发送登录授权请求。
 * 4、再继承ZenithBaseWXEntryActivity类，并将类声明为Android程序的Entry Activity。
 */

public class ZenithWechatAuth {

    private final static String TAG = ZenithWechatAuth.class.getSimpleName();

    @Nullable
    private static String appId;

    public static ZenithWechatAuth instance;

    @Nullable
    private a_2 api;

    private String authState;

    /**
     * Created lazily under the class lock; the api object is built from whatever appId holds at
     * this moment.
     */
    public static synchronized ZenithWechatAuth getInstance() {
        if (instance == null) {
            instance = new ZenithWechatAuth();
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    private ZenithWechatAuth() {
        api = d.a(ZenithApplication.instance, appId, true);
    }

    public static void initialize(@Nullable String appId) {
        if (appId == null) {
            // A null id fails immediately rather than leaving later calls to return false.
            throw new ZenithRuntimException("appId is null.");
        }

        ZenithWechatAuth.appId = appId;
    }

    public boolean isInitialized() {
        return (!(appId == null || api == null));
    }

    public boolean registerApp() {
        if (!isInitialized()) {
            return false;
        }

        return api.a(appId);
    }

    public boolean sendAuthReq() {
        if (!isInitialized()) {
            return false;
        }

        final c.a_2 req = new c.a_2();
        req.c = "snsapi_userinfo";
        // A new random UUID per request replaces the previous state, so the entry activity accepts
        // only the response to the most recent request.
        req.d = authState = UUID.randomUUID().toString();

        api.a(req);
        return true;
    }

    public boolean sendReq(com.c.b.a.b.a_2 req) {
        if (!isInitialized()) {
            return false;
        }

        // Registers again before every request; the registration result is not checked.
        registerApp();
        api.a(req);
        return true;
    }

    /**
     * 处理从微信APP回调到原生APP的意图。
     *
     * @param intent  参数是ZenithBaseWXEntryActivity收到的intent。
     * @param handler 参数是从ZenithBaseWXEntryActivity回调时收到的IWXAPIEventHandler接口。
     * @return 是否成功处理。
     */
    public boolean handleIntent(Intent intent, b_2 handler) {
        if (!isInitialized()) {
            return false;
        }

        return api.a(intent, handler);
    }

    /**
     * 判断微信APP是否已安装。
     *
     * @return 未初始化时返回false，否则返回微信SDK的判断结果。
     */
    public boolean isWXAppInstalled() {
        if (!isInitialized()) {
            return false;
        }

        return api.b();
    }

    @Nullable
    public String getAuthState() {
        return authState;
    }

    public boolean unregisterApp() {
        if (!isInitialized()) {
            return false;
        }

        // Any exception from the call is turned into false.
        try {
            api.a();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean detach() {
        if (!isInitialized()) {
            return false;
        }

        try {
            final a_2 api = this.api;
            api.c();
            // On success the singleton is cleared, so the next getInstance builds a new api; on
            // failure the error is logged and the instance stays.
            reset();
            return true;
        } catch (Exception e) {
            com.dalsaria.xlog.XLog.e(TAG, "", e);
            return false;
        }
    }
}
