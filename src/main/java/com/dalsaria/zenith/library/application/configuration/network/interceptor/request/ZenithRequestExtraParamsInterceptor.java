/*
 * Request interceptor that attaches the user token and a fixed set of device and app fields to
 * each outgoing request. The token comes from the user interactor in
 * ZenithApplication.instance.userComponent, so that component must exist before the first request.
 */
package com.dalsaria.zenith.library.application.configuration.network.interceptor.request;

import android.os.Build;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.application.info.ZenithProviderApplicationInfo;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.wangjie.dal.request.a.b.b_2;
import com.wangjie.dal.request.a.c.a_2;

import java.util.UUID;

/**
 * 请求公共参数拦截器
 */

public class ZenithRequestExtraParamsInterceptor implements b_2 {

    public static final String TAG = ZenithRequestExtraParamsInterceptor.class.getSimpleName();

    @Override
    public void onRequestIntercept(a_2 wjRequest) {
        /**
         * 授权码
         */
        ZenithUserInteractor userInteractor = ZenithApplication.instance.userComponent.providerUserInteractor();
        // The token is added only when an interactor is provided, the synchronous login check
        // passes, and a("excludeToken", false) returns false.
        if (userInteractor != null && userInteractor.isLoginSync() && !wjRequest.a("excludeToken", false)) {
            wjRequest.b("token", userInteractor.getUserToken());
        }
        // 添加公共参数
        String deviceEid = ZenithProviderApplicationInfo.getInstance().getDeviceEid();

        // Each b call takes one key and value; random gets a fresh UUID per request, and model,
        // devname and sdkinfo come from android.os.Build.
        wjRequest.b("isencrypt", 1)
                .b("deviceid", ZenithProviderApplicationInfo.getInstance().getDeviceId())
                .b("deviceEid", deviceEid)
                .b("model", Build.MODEL)
                .b("random", UUID.randomUUID().toString())
                .b("chanel", ZenithProviderApplication.getInstance().getApplication().getChannel())
                .b("vcode", ZenithProviderApplicationInfo.getInstance().getVersionCode())
                .b("sdkinfo", Build.VERSION.RELEASE)
                .b("vname", ZenithProviderApplicationInfo.getInstance().getVersionName())
                .b("packagename", ZenithProviderApplicationInfo.getInstance().getPackageName())
                .b("devname", Build.MANUFACTURER)
                .b("devicetoken", "");
    }

}
