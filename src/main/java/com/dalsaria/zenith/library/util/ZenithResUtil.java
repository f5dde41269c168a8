package com.dalsaria.zenith.library.util;

import android.support.annotation.StringRes;

import com.dalsaria.zenith.library.application.ZenithApplication;

/**
 * 资源读取
 */
public class ZenithResUtil {

    public static String getString(@StringRes int resId) {
        return ZenithApplication.instance.getString(resId);
    }
}
