package com.dalsaria.zenith.library.provider.util.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * <p>描述：外部代理类</p>
 * <p>
 * 1.初始化上下文实例等用到的资源
 * 2.执行外部事件上报接口
 * </p>
 */
public class AnalyticsAgent {
    private static AnalyticsAgent instance = new AnalyticsAgent();


    public static AnalyticsAgent getInstance() {
        return instance;
    }

    private AnalyticsAgent() {
    }

    /**
     * 代理上下文，用Weak弱引用，防止泄漏
     */
    private WeakReference<Context> contextRef;

    /**
     * 事件管理类，外部代理类去执行它的功能方法
     */
    private AnalyticsManager analyticsManager;

    /**
     * 事件参数容器
     */
    private HashMap<String, String> eventReportMap;


    /**
     * 初始化代理器
     *
     * @param context   上下文 非空
     * @param analyticsID 平台分配的key
     * @param channel   渠道名
     */
    public AnalyticsAgent init(Context context, AnalyticsID analyticsID, String channel) {
        // Only a weak reference is kept, so post() silently drops events once the context is
        // collected.
        contextRef = new WeakReference<>(context);
        analyticsManager = AnalyticsManager.getInstance();
        // init must run before setDebugModel, onPageStart or post, because analyticsManager stays
        // null until then.
        analyticsManager.initUMCount(contextRef.get(), analyticsID,channel);
        return this;
    }


    /**
     * 设置debug模式
     *
     * @param isDebug 默认false
     */
    public AnalyticsAgent setDebugModel(boolean isDebug) {
        analyticsManager.setDebugModel(isDebug);
        return this;
    }

    /**
     * 注册Activity生命周期回调，自动采集页面生命周期
     *
     * @param application 用于注册回调的Application
     */
    public AnalyticsAgent setAnalyticsActivityLifeCycleListener(Application application) {
        // Activity lifecycle callbacks exist only from API 14, so older devices get no automatic
        // page tracking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            application.registerActivityLifecycleCallbacks(getAnalyticsActivityLifeCycleListener());
        }
        return this;
    }

    /**
     * 页面开始统计，适用于页面集成了Fragment时
     *
     * @param pageName 页面名
     */
    public void onPageStart(String pageName) {
        analyticsManager.onPageStart(pageName);
    }


    /**
     * 页面结束统计，适用于页面集成了Fragment时
     *
     * @param pageName 页面名
     */
    public void onPageEnd(String pageName) {
        analyticsManager.onPageEnd(pageName);

    }

    private AnalyticsActivityLifeCycleListener getAnalyticsActivityLifeCycleListener() {
        return AnalyticsActivityLifeCycleListener.get();
    }


    /**
     * 设置上报事件参数
     *
     * @param key   期填充的key
     * @param value 期填充的value
     */
    public AnalyticsAgent param(String key, Object value) {
        // Null values are skipped rather than stored; the map is reset after each post, so
        // parameters apply only to the next event.
        if (eventReportMap == null) {
            eventReportMap = new HashMap<>();
        }
        if (value != null) {
            eventReportMap.put(key, String.valueOf(value));
        }
        return this;
    }

    private String eventId;

    /**
     * 设置上报的事件id
     *
     * @param eventId 对应后台注册的eventId
     */
    public AnalyticsAgent event(String eventId) {
        // The event id also persists after post, so a following post reuses it unless replaced.
        this.eventId = eventId;
        return this;
    }

    /**
     * 在设置完eventId，以及其对应的参数Map之后，需要调用此方法提交数据
     */
    public void post() {
        // Throws when no event was set, even if init was never called.
        if (eventId == null) {
            throw new IllegalArgumentException("eventId is null.");
        }

        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                analyticsManager.postEvent(context, eventReportMap, eventId);
            }
        }
        eventReportMap = null;

    }


}
