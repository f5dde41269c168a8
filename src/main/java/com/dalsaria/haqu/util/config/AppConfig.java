/*
 * Reads and writes settings in the private SharedPreferences file "haqu_config", reached through
 * the application instance on every call. The get, put, getValue and setValue overloads are
 * aliases for the typed methods.
 */
package com.dalsaria.haqu.util.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.haqu.HaquApplication;

/**
 * 应用设置，保存在SharedPreferences
 */
public class AppConfig {

    /**
     * Shared key names used with the get and put methods below.
     */
    public static class SettingKey {
        public static final String FIRST_IN_APP = "first_in_app";
        public static final String SPLASH_AD_PIC_PATH = "splash_ad_pic_path";
        public static final String PLAYER_MODEL = "player_model";
        public static final String ISIN_TOUCH_MODE = "isin_touch_mode";
        public static final String SETTING_VERSION_UPDATE = "setting_version_update";
    }

    /**
     * The application instance must already exist; each call asks it for the same named
     * preferences object.
     */
    private static SharedPreferences preferences() {
        return HaquApplication.getInstance().getSharedPreferences("haqu_config", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after it already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException, so each key must
     * keep one type.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    /**
     * Reads the values written by putInt.
     */
    public static int get(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static String getValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void setValue(String key, String value) {
        putString(key, value);
    }
}
