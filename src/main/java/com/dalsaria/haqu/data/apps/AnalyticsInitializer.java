/*
 * Starts the Umeng (MobclickAgent) and TalkingData (TCAgent) analytics agents under one channel
 * name, and tells both agents to report uncaught exceptions. The channel comes from getChannel,
 * which passes a different second argument depending on whether the build is a debug build.
 * CrashHandler calls isDisabled before it sends its own reports.
 */
package com.dalsaria.haqu.data.apps;

import android.content.Context;

import com.apk.channel.reader.ChannelReader;
import com.dalsaria.haqu.BuildConfig;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * @ 类说明：Analytics SDK 初始化类
 */
public class AnalyticsInitializer {

    public static boolean isTestMode() {
        return BuildConfig.DEBUG;
    }

    public static void init(Context context) {
        String umengChannel = getChannel(context);
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(context, "YOUR_UMENG_APPKEY", umengChannel);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.startWithConfigure(config);

        // 由友盟捕获未处理的异常
        MobclickAgent.setCatchUncaughtExceptions(true);

        // TalkingData gets the same channel string that was read for Umeng, so one channel lookup
        // serves both agents.
        TCAgent.init(context, "YOUR_TALKINGDATA_APPID", umengChannel);
        TCAgent.setReportUncaughtExceptions(true);
    }

    public static String getChannel(Context context) {
        // The second argument is "haqu_test" when BuildConfig.DEBUG is true and "znds" otherwise.
        return ChannelReader.getChannel(context, isTestMode() ? "haqu_test" : "znds");
    }

    public static boolean isDisabled() {
        // Always returns false, so this flag never makes CrashHandler.report skip sending.
        return false;
    }
}
