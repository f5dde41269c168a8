/*
 * Wraps one SharedPreferences file with a single Editor that is opened in the constructor and kept
 * for the object's whole life. Getters read the stored file directly. Each put method only stages
 * a change on the shared editor and returns this for chaining. Nothing is saved, or seen by the
 * getters, until commit() or apply() runs, and staged changes build up across calls until then.
 */
package com.dalsaria.zenith.library.provider.dal.prefs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;

import java.util.Map;
import java.util.Set;

public class ZenithPrefsHelper {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * The lint warning is suppressed because edit() is called here without commit or apply, and
     * the editor stays open for later puts. The application instance must already exist when this
     * constructor runs.
     */
    @SuppressLint("CommitPrefEdits")
    public ZenithPrefsHelper(String prefsName, int mode) {
        prefs = ZenithProviderApplication.getInstance().getApplication().getSharedPreferences(prefsName, mode);
        editor = prefs.edit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }


    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }


    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, 0);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        return prefs.getStringSet(key, defaultValues);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSet(String key) {
        return prefs.getStringSet(key, null);
    }


    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public ZenithPrefsHelper putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public ZenithPrefsHelper putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    public ZenithPrefsHelper putFloat(String key, float value) {
        editor.putFloat(key, value);
        return this;
    }


    public ZenithPrefsHelper putLong(String key, long value) {
        editor.putLong(key, value);
        return this;
    }

    public ZenithPrefsHelper putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    /**
     * Writes synchronously and throws away the boolean success result. apply() below queues the
     * write and returns at once instead.
     */
    public void commit() {
        editor.commit();
    }

    public void apply() {
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ZenithPrefsHelper putStringSet(String key, Set<String> values) {
        editor.putStringSet(key, values);
        // Unlike the other put methods, this commits at once, which also writes every change
        // staged earlier on the shared editor.
        editor.commit();
        return this;
    }

    public ZenithPrefsHelper clear() {
        // This only stages the removal. On the next commit or apply, Android runs the clear before
        // any puts in the same batch, whatever order they were called in.
        editor.clear();
        return this;
    }
}
