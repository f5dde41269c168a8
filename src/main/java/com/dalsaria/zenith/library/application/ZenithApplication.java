/*
 * Sets up the application in each process. Every process gets screen scaling and a file log
 * printer. The Zenith process also gets the injection graph, debug flags, request interceptors,
 * the stored user, analytics, activity lifecycle tracking, the ad SDK and the players, and then
 * the onInitZenithProcess hook runs last. Other processes only get analytics. switchZenithUser
 * saves the user id, clears the login cache, opens a per-user database and rebuilds userComponent
 * on top of appComponent, so it must run after appComponent exists. The debug flag and channel
 * come from overridable methods, and the debug flag is read once at the start of onCreate.
 */
package com.dalsaria.zenith.library.application;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.haqu.thirdparty.a.b.b_2;
import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.xlog.FilePrinter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.configuration.lifecycle.ZenithActivityLifeCycleListener;
import com.dalsaria.zenith.library.application.configuration.network.interceptor.request.ZenithRequestExtraParamsInterceptor;
import com.dalsaria.zenith.library.application.configuration.network.interceptor.request.ZenithRequestHeaderInterceptor;
import com.dalsaria.zenith.library.application.configuration.network.interceptor.request.ZenithRequestSignAndEncryptInterceptor;
import com.dalsaria.zenith.library.application.configuration.network.interceptor.response.ZenithOriginResponseEncryptInterceptor;
import com.dalsaria.zenith.library.application.configuration.network.interceptor.response.ZenithResponseTokenExpiresInterceptor;
import com.dalsaria.zenith.library.control.player.ZenithSoundPoolController;
import com.dalsaria.zenith.library.inject.app.DaggerZenithAppComponent;
import com.dalsaria.zenith.library.inject.app.ZenithAppComponent;
import com.dalsaria.zenith.library.inject.app.ZenithAppModule;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule;
import com.dalsaria.zenith.library.inject.user.DaggerZenithUserComponent;
import com.dalsaria.zenith.library.inject.user.ZenithUserComponent;
import com.dalsaria.zenith.library.inject.user.ZenithUserModule;
import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSwitchUserEvent;
import com.dalsaria.zenith.library.provider.dal.db.helper.ZenithDatabaseFactory;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.testable.rx.scheduler.SchedulerBridge;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.provider.util.analytics.AnalyticsAgent;
import com.dalsaria.zenith.library.provider.util.analytics.AnalyticsID;
import com.dalsaria.zenith.library.util.ZenithAppUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithApplication extends Application {

    private static final String TAG = ZenithApplication.class.getSimpleName();

    /**
     * Assigned first thing in onCreate, so it is null before the application is created.
     */
    public static ZenithApplication instance;

    /**
     * Built only in the Zenith process, both in initZenithProcess and again in
     * autoSwitchZenithUser; it stays null in other processes.
     */
    public ZenithAppComponent appComponent;
    /**
     * Replaced with a new instance on every user switch, so any code holding an older instance
     * keeps the previous user's graph.
     */
    public ZenithUserComponent userComponent;

    /**
     * A copy of isDebug() taken once in onCreate. All later set-up steps read this field, so
     * subclasses change debug mode by overriding isDebug().
     */
    private boolean isDebug;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before initCommon and the process set-up, because both read the cached flag.
        this.isDebug = isDebug();
        initCommon();
        if (ZenithAppUtil.isZenithProcess(this)) {
            initZenithProcess();
        } else {
            initUmeng();
        }
    }

    /**
     * 初始化公共模块
     */
    private void initCommon() {
        // Screen scaling is set up in every process, since layout code such as the grid view calls
        // ScreenAdapter.scaleHeight.
        ScreenAdapter.init(this);
        FilePrinter xLogFilePrinter = new FilePrinter();
        // The file printer is always added, but logging is switched on only in debug.
        com.dalsaria.xlog.XLog.addPrinter(xLogFilePrinter);
        com.dalsaria.xlog.XLog.setEnabled(isDebug);
    }

    /**
     * 初始化Zenith进程
     */
    private void initZenithProcess() {
        //提供者
        //Provider
        ZenithProviderApplication.getInstance()
                .setApplication(this)
                .setBuildConfigDebug(isDebug);
        //Component
        appComponent = DaggerZenithAppComponent.builder()
                .zenithAppModule(new ZenithAppModule(this))
                .build();

        //dal框架
        //ORM
        com.wangjie.rapidorm.b.a_2.a = isDebug;
        //RxBus
        RxBus2.setDebug(isDebug);
        //RxJava Testable
        SchedulerBridge.initialize();

        com.wangjie.dal.request.a_2.a().a(new ZenithRequestHeaderInterceptor())
                .a(new ZenithRequestExtraParamsInterceptor())
                .a(new ZenithRequestSignAndEncryptInterceptor())
                .a(new ZenithOriginResponseEncryptInterceptor())
                .a(new ZenithResponseTokenExpiresInterceptor())
                .a(isDebug);

        // 自动切换用户
        autoSwitchZenithUser();
        // 登录、退出发出的切换用户事件，在主线程切换
        RxBus2.get().register(ZenithSwitchUserEvent.class).observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(event -> switchZenithUser(event.getUser().getUserIdDefaultNotLogin(), event.getUser().isLogin() ? event.getUser() : null));

        // Analytics are set up here for the Zenith process and from onCreate for every other
        // process, so each process does it once.
        initUmeng();

        //注册activity的生命周期监听
        registerActivityLifecycleCallbacks(ZenithActivityLifeCycleListener.get());

        // 初始化渠道统计
        b_2 analyticsAppKey = new b_2("YOUR_CHANNEL_ANALYTICS_APP_KEY");
        com.dalsaria.haqu.thirdparty.a.b.a_2.a(this).a(analyticsAppKey, getAnalyticsChannel()).a(isDebug);

        //初始化广告SDK
        DalsariaAdManager.init(this, "YOUR_AD_APP_KEY",
                "YOUR_AD_APP_SECRET", getChannel(), getPackageName() + ZenithResUtil.getString(R.string.zenith_process_name));

        initPlayer();
        // Called last, so an override sees every service above already set up.
        onInitZenithProcess();
    }

    private void initPlayer() {
        ZenithSoundPoolController.getInstance().initZenithSoundPool();
        initVideoPlayer();
    }

    private void initVideoPlayer() {
        com.dalsaria.hqplayer.PlayerManager.getInstance().setDebugMode(isDebug);
        // VIDAA TV	981  358
        if ("VIDAA_TV".equals(Build.MODEL)
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            com.dalsaria.hqplayer.PlayerManager.getInstance().setPlayerType(981);
            com.dalsaria.hqplayer.PlayerManager.getInstance().setRenderType(358);
        } else {
            com.dalsaria.hqplayer.PlayerManager.getInstance().setPlayerType(178);
        }
        boolean isMiTv3 = false;
        // Release-on-stop is turned on only for two listed models running API 23.
        if (("MiTV3S".equals(Build.MODEL) || "MiTV4".equals(Build.MODEL))
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            isMiTv3 = true;
        }
        com.dalsaria.hqplayer.PlayerManager.getInstance().setReleaseOnStop(isMiTv3);
    }

    private void initUmeng() {
        AnalyticsID id = new AnalyticsID("YOUR_UMENG_APP_KEY");
        AnalyticsAgent.getInstance()
                .init(this, id, getAnalyticsChannel())
                .setDebugModel(isDebug)
                .setAnalyticsActivityLifeCycleListener(this);
    }

    /**
     * Zenith进程初始化完成后调用，子类可重写
     */
    protected void onInitZenithProcess() {
    }

    /**
     * 自动根据DB缓存切换用户
     */
    public void autoSwitchZenithUser() {
        // appComponent is rebuilt here, so this method also works when called outside
        // initZenithProcess. The stored id is then read synchronously on the calling thread.
        appComponent = DaggerZenithAppComponent.builder().zenithAppModule(new ZenithAppModule(this)).build();
        long userIdInTable = appComponent.providerGlobalInteractor().queryGlobalCurrentLoginUserIdSync();
        com.dalsaria.xlog.XLog.e(TAG, "-----------> autoSwitchUser, userId: " + userIdInTable);
        switchZenithUser(userIdInTable, null);
    }

    /**
     * 切换用户
     * -3377459           [未登录]
     *
     * @param toUserId 切换到的用户id
     * @param userInfo 切换到的用户信息，可空；与toUserId不一致时按未登录处理
     */
    public void switchZenithUser(long toUserId, @Nullable ZenithUser userInfo) {
        com.dalsaria.xlog.XLog.e(TAG, "-----------> switchUser, userId: " + toUserId + ", ZenithUser: " + userInfo);
        // When the user object's id differs from toUserId, both are dropped: with toUserId 42 and
        // a user whose id is 7, the switch goes to the fixed id below with no user cached.
        if (userInfo != null && userInfo.getUserIdDefaultNotLogin() != toUserId) {
            // 用户信息与用户id不一致，按未登录处理
            userInfo = null;
            toUserId = -3377459L;
        }
        // The id is saved before the database is reset, so the stored id and the open database
        // refer to the same user.
        appComponent.providerGlobalInteractor().saveGlobalCurrentLoginUserIdSync(toUserId);
        if (ZenithProviderApplication.getInstance().providerUserInteractorComponent != null) {
            ZenithProviderApplication.getInstance().providerUserInteractorComponent.providerCurrentLoginCache().clear();
        }
        // Each user gets its own database file, named from the user code plus ".db". The user
        // component is built only after this reset, so its interactors use the new database.
        ZenithDatabaseFactory.getInstance().resetDatabase(ZenithProviderApplication.getInstance().getCurrentUserCode(toUserId) + ".db");
        userComponent = DaggerZenithUserComponent.builder()
                .zenithUserModule(new ZenithUserModule(this))
                .zenithInteractorModule(new ZenithInteractorModule())
                .zenithAppComponent(appComponent)
                .build();

        //清除用户仓库
        ZenithProviderApplication.getInstance().onSwitchUser();
        // Login info is saved only when a user object matching the id was given.
        if (userInfo != null) {
            // 非[未登录], 缓存用户信息
            userComponent.providerUserInteractor().requestSaveLoginInfoSync(userInfo);
            com.dalsaria.xlog.XLog.d("yl", getClass().getName() + "------------------切换用户");
        }
    }

    public boolean isDebug() {
        // The base class always runs in non-debug mode.
        return false;
    }

    /**
     * 获取应用渠道号
     */
    public String getChannel() {
        // Default channel; it also forms the tail of the analytics channel string.
        return "lib_unknown";
    }

    /**
     * 友盟统计渠道
     */
    @NonNull
    private String getAnalyticsChannel() {
        // Dots in the package name become underscores, and the channel is appended after a double
        // underscore: package "a.b.c" with channel "lib_unknown" gives "a_b_c__lib_unknown".
        return getPackageName().replaceAll("\\.", "_") + "__" + getChannel();
    }

    /**
     * 退出用户
     */
    public static void logoutZenith() {
        logoutZenith(null);
    }

    public static void logoutZenith(@Nullable String reason) {
        // Posts a switch event carrying the not-logged-in user. The subscriber registered in
        // initZenithProcess then switches on the main thread. The reason is attached to the event
        // and may be null.
        ZenithSwitchUserEvent rxBusEvent = new ZenithSwitchUserEvent(ZenithUser.USER_NOT_LOGIN);
        rxBusEvent.setSwitchReason(reason);
        RxBus2.get().post(rxBusEvent);
    }


    /**
     * 监听手机剩余内存，对照Glide进行处理
     *
     * @param level
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //清除 Glide的内存
        if (ZenithAppUtil.isZenithProcess(this) && Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(this).trimMemory(level);
        }
    }


}
