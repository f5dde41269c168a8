/*
 * Holds process-wide constants for the library.
 */
package com.dalsaria.zenith.library.application.configuration.app;

import dagger.Lazy;

import java.util.Locale;

/**
 * 应用程序基础属性信息配置参数
 * 属性都是全局不变的，存储在应用程序生命周期过程中的属性。
 */

public final class ZenithAppSessionConfiguration {

    public static final boolean IS_CUSTOM_BLOCK = true;

    /**
     * 语言环境
     */
    public static final Lazy<Locale> LOCALE_LAZY = new Lazy<Locale>() {
        @Override
        public Locale get() {
            // Read on every get() call rather than cached, so a change to the default locale is
            // seen by the next caller.
            return Locale.getDefault();
        }
    };

    private ZenithAppSessionConfiguration() {
    }
}
