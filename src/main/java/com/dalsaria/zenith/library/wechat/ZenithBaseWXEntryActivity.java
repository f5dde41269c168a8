/*
 * Relays WeChat callbacks without showing UI: each incoming intent goes to the shared
 * ZenithWechatAuth singleton with this activity as the handler, so responses arrive in onResp
 * here. Login responses are accepted only when their state equals the one stored by the latest
 * sendAuthReq, and are then passed to ZenithManager. The activity finishes on resume and on stop,
 * and unregisters in onDestroy.
 */
package com.dalsaria.zenith.library.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.c.b.a.b.a_2;
import com.c.b.a.d.c;
import com.c.b.a.f.b_2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.api.ZenithManager;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;

/**
 * 微信回调的中转Activity。
 * 需要使用微信支持的Entry Activity继承该类，并参见ZenithWechatAuth类说明完成初始化。
 */
public class ZenithBaseWXEntryActivity extends ZenithBaseActivity implements b_2 {

    private final static String TAG = ZenithBaseWXEntryActivity.class.getSimpleName();

    private ZenithWechatAuth weixinAuth;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        weixinAuth = ZenithWechatAuth.getInstance();

        // isWXAppInstalled also returns false when appId or the api is missing, so a setup that
        // was never initialized shows the same not-supported toast.
        if (!weixinAuth.isWXAppInstalled()) {
            showToast(R.string.wechat_sdk_not_supported);
            finish();
        } else {
            weixinAuth.registerApp();
            //  直接转发到本体，所以onResp()的回调也是在本体当中
            weixinAuth.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //  本Activity只做中转，不显示任何界面
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents delivered to the running instance take the same path as the one handled in
        // onCreate.
        weixinAuth.handleIntent(intent, this);
    }


    //  微信发送请求到本体，调用onReq()
    @Override
    public void onReq(a_2 baseReq) {
        //  仅作为消息的中转站，不处理请求
        finish();
    }

    //  本体发送请求到微信，微信处理完毕回调的Activity接口。
    @Override
    public void onResp(com.c.b.a.b.b_2 base) {
        System.err.println(base.a + ", " + base.b);

        com.dalsaria.xlog.XLog.e(TAG, "onResp...resp: " + base);
        // Only type 1 carrying a c.b_2 response is handled; any other value falls to default and
        // is ignored.
        switch (base.a()) {
            //  登录授权的回调
            case 1: {
                if (base instanceof c.b_2) {
                    onRespSendAuth((c.b_2) base);
                }
                break;
            }

            default: {
                break;
            }
        }
    }

    private void onRespSendAuth(c.b_2 resp) {
        String code = resp.e;
        String state = resp.f;

        com.dalsaria.xlog.XLog.d(TAG, "code: " + code + ", state: " + resp.f);

        // A null code or state, or a state other than the latest one (null before any request),
        // drops the response without dispatch; the activity still closes through onResume or
        // onStop.
        if (!(state == null || code == null) && state.equals(weixinAuth.getAuthState())) {
            ZenithManager.dispatch(resp);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        weixinAuth.unregisterApp();
    }
}
