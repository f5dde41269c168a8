/*
 * Shows the launch screen: a full-screen splash icon with a version label and, on later launches,
 * a stored ad picture with a visible countdown, before handing over to NewMainActivity. onCreate
 * builds every view in code, starts SplashHandler's one-second tick chain, then fires
 * SplashPresenter's update and ad requests. The handler reaches the activity's fields through a
 * weak reference and decides at each tick whether to leave. The presenter reports back through
 * onVersionUpdate. The first-run flag and the ad picture path live in AppConfig, which both this
 * screen and the presenter read and write.
 */
package com.dalsaria.haqu.ui.splash;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.ui.activity.RetryDialogActivity;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.util.CharSequenceUtils;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.data.apps.DeviceInfo;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.layout.ViewScaler;

import java.lang.ref.WeakReference;

/**
 * 闪屏页
 */
public class SplashActivity extends RetryDialogActivity implements SplashContract.UpdateListener {

    /**
     * Counts down from 5 on messages with what 1111; each tick posts the next one a second later
     * while the activity still holds its views and handler. The weak reference lets a finished
     * activity be collected while a message is still queued, and once it is gone, messages are
     * ignored.
     */
    private static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> activityRef;
        private int countdown = 5;

        SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SplashActivity activity = activityRef.get();
            if (null != activity) {
                switch (msg.what) {
                    case 1111:
                        // Trace: the first tick lowers 5 to 4 and only updates the still-hidden
                        // text. At 3, about two seconds in, a first launch or an empty ad path
                        // leaves at once. Otherwise the ad is shown and ticks continue through 2
                        // and 1 until 0, about three more seconds.
                        countdown--;
                        TextView tv = activity.countdownText;
                        SplashHandler splashHandler = activity.splashHandler;
                        Log.d("cq", "i:" + countdown);
                        if (countdown == 3) {
                            if (activity.firstInApp) { // 首次安装进入maincontroller
                                // The flag is cleared before leaving, so every later launch takes
                                // the ad branch at this tick.
                                AppConfig.putBoolean(AppConfig.SettingKey.FIRST_IN_APP, false);
                                startMainActivity(activity);
                                return;
                            } else { // 显示闪屏广告
                                // The path may already have been cleared by the ad request started
                                // in onCreate, if its empty answer arrived before this tick.
                                String path = AppConfig.getString(AppConfig.SettingKey.SPLASH_AD_PIC_PATH, "");
                                Log.d("cq", "path:" + path);
                                if (CharSequenceUtils.isEmpty(path)) {
                                    startMainActivity(activity);
                                    return;
                                } else {
                                    // The countdown badge stays hidden until an ad picture is
                                    // actually put on screen here.
                                    activity.splashImage.setImageBitmap(BitmapFactory.decodeFile(path));
                                    activity.countdownText.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (countdown <= 0) { // 倒计时结束，进入maincontroller界面
                            startMainActivity(activity);
                            return;
                        }
                        // onDestroy nulls both fields, so this check ends the chain instead of
                        // posting again.
                        if ((null != tv) && (null != splashHandler)) {
                            tv.setText(String.valueOf(countdown));
                            splashHandler.sendEmptyMessageDelayed(1111, 1000);
                        }
                        break;
                    default: {
                        break;
                    }
                }
                super.handleMessage(msg);
            }
        }

        /**
         * Uses the application context for the intent and finishes the splash, so back from the
         * main screen does not return here.
         */
        private void startMainActivity(SplashActivity activity) {
            activity.startActivity(new Intent(activity.getApplicationContext(), NewMainActivity.class));
            activity.finish();
        }
    }


    private TextView countdownText;//倒计时
    private SplashHandler splashHandler;
    /**
     * Read once in onCreate, defaulting to true when never stored; decides at the 3 tick whether
     * the ad branch runs.
     */
    private boolean firstInApp;
    private ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the task already has an activity below this one, it finishes at once, so no second
        // countdown or set of requests is started.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Initialised first because the sizes and font scales below are computed through them.
        ViewScaler.init();
        ScreenUtil.init(this);
        firstInApp = AppConfig.getBoolean(AppConfig.SettingKey.FIRST_IN_APP, true); // 首次安装标识
        Log.d("cq", "isFirstInApp:" + firstInApp);
        RelativeLayout rootView = new RelativeLayout(this);
        setContentView(rootView, RelativeLayoutHelper.createParams(0, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        SplashPresenter splashPresenter = new SplashPresenter(this);
        splashImage = new ImageView(this);
        rootView.addView(splashImage, RelativeLayoutHelper.createParams(0, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        int icon;
        // The yunos channel gets its own splash icon; every other channel uses icon_splash.
        if ("yunos".equals(DeviceInfo.getInstance().getChannel())) {
            icon = R.mipmap.icon_splash2;
        } else {
            icon = R.mipmap.icon_splash;
        }
        Glide.with(this).load("").placeholder(icon).error(icon).dontAnimate().into(splashImage);
        String versionName = DeviceInfo.getVersionName(this);
        // 版本号
        TextView versionText = new TextView(this);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(230), ScreenUtil.scaleHeight(50));
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.setMargins(0, 0, 0, ScreenUtil.scaleHeight(144));
        versionText.setLayoutParams(params1);
        versionText.setBackgroundResource(R.drawable.shape_version_rectangle);
        versionText.setTextSize(ScreenUtil.scaleFont(24));
        versionText.setText("版本号:" + versionName);
        versionText.setGravity(Gravity.CENTER);
        versionText.setTextColor(Color.WHITE);
        rootView.addView(versionText);
        // 闪屏广告的圆形倒计时
        countdownText = new TextView(this);
        // Both sides use scaleWidth, so the badge stays square (84 by 84 design units) for its
        // round background.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(84), ScreenUtil.scaleWidth(84));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, ScreenUtil.scaleHeight(62), ScreenUtil.scaleWidth(80), 0);
        countdownText.setLayoutParams(params);
        countdownText.setGravity(Gravity.CENTER);
        countdownText.setBackgroundResource(R.mipmap.icon_round_splash);
        countdownText.setTextSize(ScreenUtil.scaleFont(36));
        countdownText.setTextColor(0xff999999);
        rootView.addView(countdownText);
        // Starts at 5 to match the handler's initial count; the handler rewrites it on every tick.
        countdownText.setText("5");
        countdownText.setVisibility(View.GONE);
        splashHandler = new SplashHandler(this);
        // Posts the first tick one second out; the chain then reposts itself from handleMessage.
        splashHandler.sendEmptyMessageDelayed(1111, 1000);
        splashPresenter.requestUpdate();
        splashPresenter.requestSplashAd();
    }

    @Override
    public void onVersionUpdate(int update) {
        // Only persists the value; nothing on this screen reads it back.
        AppConfig.putInt(AppConfig.SettingKey.SETTING_VERSION_UPDATE, update);
    }

    @Override
    protected void onDestroy() {
        // Clearing countdownText and splashHandler makes the next queued tick skip its repost.
        if (null != countdownText) {
            countdownText.setBackgroundResource(0);
        }
        if (null != splashImage) {
            splashImage.setBackgroundResource(0);
        }
        countdownText = null;
        splashHandler = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed during the splash so the countdown cannot be cut short; other keys go
        // to the superclass.
        return KeyEvent.KEYCODE_BACK == keyCode || super.onKeyDown(keyCode, event);
    }
}
