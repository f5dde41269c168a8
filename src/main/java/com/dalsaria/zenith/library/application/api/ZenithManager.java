/*
 * Static entry points into the library: opening the splash screen, sending a WeChat auth response
 * to library components as an app-wide broadcast, and passing the WeChat app id to
 * ZenithWechatAuth.
 */
package com.dalsaria.zenith.library.application.api;

import android.content.Context;
import android.content.Intent;

import com.c.b.a.d.c;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.application.constants.ZenithConstants;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;
import com.dalsaria.zenith.library.wechat.ZenithWechatAuth;
import com.dalsaria.zenith.library.wechat.ZenithWechatAuthEntry;

public class ZenithManager {

    /**
     * 启动闪屏页
     *
     * @param currentContext 上下文
     */
    public static void launch(Context currentContext) {
        currentContext.startActivity(new Intent(currentContext, ZenithSplashActivity.class));
    }

    /**
     * 微信授权回调分发
     *
     * @param response 响应
     */
    public static void dispatch(c.b_2 response) {
        // Receivers must register for the same action from ZenithConstants.getWechatAuthAction()
        // and read the entry under the extra key below, and ZenithApplication.instance must
        // already be set before dispatch is called.
        Intent authActionIntent = new Intent(ZenithConstants.getWechatAuthAction());
        authActionIntent.putExtra("ACTION_WECHAT_AUTH_PARAM_ENTRY", new ZenithWechatAuthEntry(response.f, response.e));
        ZenithApplication.instance.sendBroadcast(authActionIntent);
    }

    /**
     * 初始化WX的AppId
     *
     * @param wxAppId 微信AppId
     */
    public static void initializeWXAppId(String wxAppId) {
        ZenithWechatAuth.initialize(wxAppId);
    }
}
