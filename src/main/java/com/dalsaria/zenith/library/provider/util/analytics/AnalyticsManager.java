/*
 * Wraps the MobclickAgent analytics library behind an eagerly created singleton. initUMCount
 * configures it with the key and channel and turns off its automatic activity tracking,
 * setDebugModel toggles crash capture and logging, and the other methods forward page, lifecycle
 * and custom events. The isDebug flag is shared state read by the lifecycle and page methods,
 * which return without reporting while it is set; postEvent does not read it.
 */
package com.dalsaria.zenith.library.provider.util.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * <p>描述：专门负责友盟的相关的初始化和E事件上报的工具类</p>
 */
public class AnalyticsManager {
    /**
     * Created at class load, so getInstance never returns null and all callers share one isDebug
     * flag.
     */
    private static AnalyticsManager instance = new AnalyticsManager();

    /**
     * 是否开启debug模式,不上报数据
     */
    private boolean isDebug = false;

    public static AnalyticsManager getInstance() {
        return instance;
    }

    /**
     * 初始化统计相关
     *
     * @param context    上下文
     * @param analyticsID 平台分配的UmKey
     * @param channel    平台分配渠道名
     */
    public AnalyticsManager initUMCount(Context context, AnalyticsID analyticsID, String channel) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, analyticsID.getKeyString(), channel));
        //页面的生命周期管理使用手动管理方式，所以在这里把自动的关闭掉
        MobclickAgent.openActivityDurationTrack(false);
        return this;
    }


    /**
     * @param isDebug debug模式：不上报，不捕获异常
     */
    public AnalyticsManager setDebugModel(boolean isDebug) {
        this.isDebug = isDebug;


        //是否捕获导致异常退出的崩溃信息
        MobclickAgent.setCatchUncaughtExceptions(!this.isDebug);
        // 设置开启日志
        MobclickAgent.setDebugMode(this.isDebug);

        return this;
    }

    /**
     * 在页面的 onResume 中调用，debug模式下不上报
     *
     * @param activity 当前页面
     */
    public void onActivityResume(Activity activity) {
        if (isDebug) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    /**
     * 在页面的 onPause 中调用，debug模式下不上报
     *
     * @param activity 当前页面
     */
    public void onActivityPause(Activity activity) {
        if (isDebug) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    /**
     * 在你的页面集成了Fragment，就要主动的调用onPageStart，onPageEnd方法。
     *
     * @param pageName 页面类的简单名字
     */
    public void onPageStart(String pageName) {
        if (isDebug) {
            return;
        }
        MobclickAgent.onPageStart(pageName);
    }


    /**
     * 在你的页面集成了Fragment，就要主动的调用onPageStart，onPageEnd方法。
     *
     * @param pageName 页面类的简单名字
     */
    public void onPageEnd(String pageName) {
        if (isDebug) {
            return;
        }
        MobclickAgent.onPageEnd(pageName);
    }


    /**
     * 上报自定义事件，有参数时带上key-value键值对，否则只上报事件id。
     *
     * @param context 上下文
     * @param map     自定义属性的key-value字典
     * @param eventId 事件id
     */
    public void postEvent(Context context, HashMap<String, String> map, String eventId) {
        // A null or empty map sends the event id alone; otherwise the entries go along as event
        // attributes.
        if (map != null && !map.isEmpty()) {
            MobclickAgent.onEvent(context, eventId, map);
        } else {
            MobclickAgent.onEvent(context, eventId);
        }
        // Logs this manager's default toString, not the event id or its parameters.
        Log.i(getClass().getSimpleName(), "post: " + this);
    }


}
