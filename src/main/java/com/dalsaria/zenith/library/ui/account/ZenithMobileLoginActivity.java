/*
 * Login and share entry screen built around the ZenithWechatAuth helper. onCreate injects and
 * binds the presenter, then either sends an auth request (TYPE_LOGIN) or hands the info extra to
 * ZenithMobileShareActivity (TYPE_SHARE), and closes at once if the checked app package is absent.
 * The auth code comes back through a broadcast receiver that onCreate registers and onDestroy
 * removes. The code goes to presenter.requestMobileLogin, whose callbacks end in onRequestUserInfo
 * and so in finish. The a_2 callbacks onComplete, onError and onCancel close the screen through
 * finishSelf.
 */
package com.dalsaria.zenith.library.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import io.reactivex.Observable;

import com.dalsaria.haqu.thirdparty.a.a.b.a_2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.constants.ZenithConstants;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUserLoginEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.share.mobile.ZenithMobileShareActivity;
import com.dalsaria.zenith.library.util.ZenithAppUtil;
import com.dalsaria.zenith.library.wechat.ZenithWechatAuth;
import com.dalsaria.zenith.library.wechat.ZenithWechatAuthEntry;
import com.umeng.socialize.UMShareAPI;

public class ZenithMobileLoginActivity extends ZenithBaseActivity implements a_2,
        ZenithLoginContract.IZenithLoginViewer {
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_INFO = "EXTRA_INFO";
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_SHARE = 1;

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    ZenithLoginPresenter presenter;


    /**
     * type should be TYPE_LOGIN or TYPE_SHARE; info is read only on the share path.
     */
    public static void startZenithMobileMobileActivity(Context context, int type, String info) {
        Intent intent = new Intent(context, ZenithMobileLoginActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_INFO, info);
        context.startActivity(intent);
    }

    private static final String TAG = ZenithMobileLoginActivity.class.getSimpleName();

    private BroadcastReceiver wechatAuthEntryBroadcastReceiver;
    private ZenithWechatAuth weixinAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_mobile_login);
        // Injection must come before bind, since presenter stays null until the members injector
        // sets it.
        getViewerComponent().inject(this);
        presenter.bind(this);
        weixinAuth = ZenithWechatAuth.getInstance();
        weixinAuth.registerApp();
        // A missing type extra means TYPE_LOGIN.
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_LOGIN);
        if (ZenithAppUtil.isAppExist(this, "com.tencent.mm")) {
            if (type == TYPE_LOGIN) {
                try {
                    // When sendAuthReq returns false, the screen closes and the early return skips
                    // receiver registration, which is why onDestroy checks the receiver for null.
                    // An exception is only printed, and setup continues.
                    if (!weixinAuth.sendAuthReq()) {
                        showToast(R.string.wechat_sdk_not_supported);
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TYPE_SHARE == type) {
                String info = getIntent().getStringExtra(EXTRA_INFO);
                // The share screen is launched only in touch mode; otherwise this activity stays
                // open with nothing started.
                if (getWindow().getDecorView().isInTouchMode()) {
                    ZenithMobileShareActivity.startZenithMobileShareActivity(this, info);
                    finish();
                }
            }
        } else {
            Toast.makeText(this, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            // There is no return after finish here or on the share path, so the receiver below is
            // still registered and later removed in onDestroy.
            finish();
        }

        wechatAuthEntryBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ZenithWechatAuthEntry entry = (ZenithWechatAuthEntry) intent.
                        getSerializableExtra("ACTION_WECHAT_AUTH_PARAM_ENTRY");
                // Broadcasts without an entry or without a code are ignored.
                if (entry != null) {
                    String code = entry.getCode();
                    if (code != null) {
                        presenter.requestMobileLogin(code);
                    }
                }
            }
        };
        IntentFilter wechatAuthFilter = new IntentFilter(ZenithConstants.getWechatAuthAction());
        // RECEIVER_NOT_EXPORTED exists from API 33, so earlier versions use the two-argument form;
        // the flag keeps other apps' broadcasts from reaching the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(wechatAuthEntryBroadcastReceiver, wechatAuthFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wechatAuthEntryBroadcastReceiver, wechatAuthFilter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, then closes the screen whatever the result was.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        finish();
    }

    public void onNoInstallClient(String type) {
        Toast.makeText(this, "onNoInstallClient", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Types 1 and 4 build the same pair, as do 2 and 5; 3 has its own, and any other type returns
     * null.
     */
    public static com.dalsaria.haqu.thirdparty.a.a.a.a_2 getPlatformId(int type) {
        com.dalsaria.haqu.thirdparty.a.a.a.a_2 configId = null;
        switch (type) {
            // 微信登录
            case 1:
                configId = new com.dalsaria.haqu.thirdparty.a.a.a.a_2(WX_APP_ID, "YOUR_WECHAT_APP_SECRET");
                break;
            // QQ登录
            case 2:
                configId = new com.dalsaria.haqu.thirdparty.a.a.a.a_2("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                break;
            // 微博登录
            case 3:
                configId = new com.dalsaria.haqu.thirdparty.a.a.a.a_2("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
                break;
            // 微信登录
            case 4:
                configId = new com.dalsaria.haqu.thirdparty.a.a.a.a_2(WX_APP_ID, "YOUR_WECHAT_APP_SECRET");
                break;
         // QQ登录
            case 5:
                configId = new com.dalsaria.haqu.thirdparty.a.a.a.a_2("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                break;
            default:
                break;
        }
        return configId;
    }

    @Override
    public void onComplete(com.dalsaria.haqu.thirdparty.a.a.c.a_2 ntfy) {
        // The value from ntfy.a() appears in the toast and is carried by the ZenithUserLoginEvent
        // posted on RxBus2 before the screen closes.
        String loginInfo = ntfy.a();
        Toast.makeText(this, "登录" + ntfy.a(), Toast.LENGTH_SHORT).show();
        RxBus2.get().post(new ZenithUserLoginEvent(loginInfo));
        finishSelf();
    }

    @Override
    public void onError(com.dalsaria.haqu.thirdparty.a.a.c.a_2 ntfy) {
        com.dalsaria.xlog.XLog.i(TAG, "onError: " + ntfy);
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        finishSelf();
    }

    @Override
    public void onCancel(com.dalsaria.haqu.thirdparty.a.a.c.a_2 ntfy) {
        finishSelf();
    }

    /**
     * finish
     */
    private void finishSelf() {
        // empty() completes immediately, and observeOn delivers that completion through RxCompat's
        // main scheduler, so finish() runs there rather than inline in the caller.
        Observable.empty().observeOn(RxCompat.<Object>getSchedulerOnMain())
                .subscribe(o -> {
                }, e -> {
                }, () -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate assigns weixinAuth before any return path, so it is set here.
        weixinAuth.unregisterApp();
        weixinAuth.detach();
        if (wechatAuthEntryBroadcastReceiver != null) {
            try {
                // Failures to unregister are logged rather than thrown.
                unregisterReceiver(wechatAuthEntryBroadcastReceiver);
            } catch (Exception e) {
                com.dalsaria.xlog.XLog.e(TAG, e);
            }
        }
    }

    /**
     * No-op: this screen does not show QR codes or react to the polling task.
     */
    @Override
    public void onRequestQrCode(ZenithQRCodeComb comb) {

    }

    @Override
    public void onRequestRotateTask() {

    }

    @Override
    public void onRequestUserInfo() {
        // requestMobileLogin reaches this on success, error and completion, so the screen closes
        // after any code-login outcome.
        finish();
    }

    @Override
    public void onRequestNetQrUrl(String qrUrl, String qrContentUrl) {

    }
}
