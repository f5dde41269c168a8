/*
 * Process-wide holder of the application, the debug flag and the two dependency components.
 * setApplication must run first: it creates the application component and drops any user
 * component. The user component is then built on first use, or rebuilt by onSwitchUser, from the
 * application component. In debug builds isProdEnv reads through the application component, and
 * its answer sets the prefix of every user code.
 */
package com.dalsaria.zenith.library.provider.bll.application;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.inject.application.DaggerZenithProviderApplicationComponent;
import com.dalsaria.zenith.library.provider.bll.inject.application.ZenithProviderApplicationComponent;
import com.dalsaria.zenith.library.provider.bll.inject.interactor.DaggerZenithProviderUserInteractorComponent;
import com.dalsaria.zenith.library.provider.bll.inject.interactor.ZenithProviderUserInteractorComponent;

/**
 * 提供者：持有Application与数据层的组件；切换用户时重建用户组件
 */
public class ZenithProviderApplication {

    private static class Holder {
        /**
         * The JVM initialises the holder class once, on the first getInstance call, so the
         * instance is created lazily without locking.
         */
        private static final ZenithProviderApplication INSTANCE = new ZenithProviderApplication();
    }

    public static ZenithProviderApplication getInstance() {
        return Holder.INSTANCE;
    }

    private ZenithApplication application;
    private boolean buildConfigDebug;

    public ZenithProviderApplicationComponent providerApplicationComponent;
    public ZenithProviderUserInteractorComponent providerUserInteractorComponent;

    private ZenithProviderApplication() {
    }

    public ZenithProviderApplication setApplication(ZenithApplication application) {
        this.application = application;
        providerApplicationComponent = DaggerZenithProviderApplicationComponent.create();
        // Clearing the user component makes the next providerUserInteractorComponent() call
        // rebuild it from the new application component.
        providerUserInteractorComponent = null;
        return this;
    }

    public ZenithProviderApplication setBuildConfigDebug(boolean buildConfigDebug) {
        this.buildConfigDebug = buildConfigDebug;
        return this;
    }

    public ZenithApplication getApplication() {
        return application;
    }

    /**
     * 正式环境；只有debug包可在调试面板切到测试环境
     */
    public static boolean isProdEnv() {
        ZenithProviderApplication instance = getInstance();
        // Non-debug builds return true without reading prefs. Debug builds read the stored flag,
        // which defaults to production when it was never written.
        return !instance.buildConfigDebug
                || instance.providerApplicationComponent.providerGlobalPrefsHelper().getBoolean("PREFS_GLOBAL_IS_PROD_ENV", true);
    }

    /**
     * 用户标识：用户的数据库、偏好与文件以它命名
     */
    public String getCurrentUserCode(long userId) {
        // User 42 gives zenith_42 in production and zenith_itg_42 otherwise.
        return (isProdEnv() ? "zenith_" : "zenith_itg_") + userId;
    }

    public boolean isLogin() {
        return providerUserInteractorComponent().providerCurrentLoginCache().isLogin();
    }

    /**
     * 切换用户：之后的用户组件使用新用户的数据
     */
    public void onSwitchUser() {
        // Each call builds a new user component on top of the current application component and
        // replaces the previous one.
        providerUserInteractorComponent = DaggerZenithProviderUserInteractorComponent.builder()
                .zenithProviderApplicationComponent(providerApplicationComponent)
                .build();
    }

    public ZenithProviderUserInteractorComponent providerUserInteractorComponent() {
        // Reading the public field directly skips this lazy build and can give null.
        if (providerUserInteractorComponent == null) {
            onSwitchUser();
        }
        return providerUserInteractorComponent;
    }
}
