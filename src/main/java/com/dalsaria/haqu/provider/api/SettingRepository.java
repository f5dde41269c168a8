/*
 * Settings screen data. fetchUpdateInfo requests update info from the check endpoint. loadSettings
 * builds the menu rows off the caller through SettingsCallable, which calls back into
 * buildSettingItems. sendFeedback and clearCache start background tasks whose results are ignored.
 * Because buildSettingItems reads the stored config and the cache size each time, the rows reflect
 * state at the moment the task runs.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import android.content.Context;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.feedback.FeedbackSender;
import com.dalsaria.haqu.provider.net.http.model.SettingBean;
import com.dalsaria.haqu.provider.net.http.model.UpdateBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.util.cache.CacheManager;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.util.config.AppConfig.SettingKey;

import java.util.ArrayList;
import java.util.List;

public class SettingRepository extends BaseApi {

    public Observable<UpdateBean> fetchUpdateInfo() {
        return RequestBuilder.create("http://api.example/v3/tv/check")
                .asJson()
                .setEncrypted()
                .setTag(this)
                .setParser(new BeanParser(UpdateBean.class))
                .toObservable(UpdateBean.class)
                .compose(ApiTransformers.defaultTransformer())
                .compose(wrapMapper(UpdateMapper.getInstance()));
    }

    public Observable<List<SettingBean>> loadSettings() {
        return runAsync(SettingsCallable.create(this))
                .compose(ApiTransformers.fallbackTransformer());
    }

    /**
     * Uses defaultTransformer, while clearCache and loadSettings use fallbackTransformer. Nothing
     * is returned, so callers cannot observe whether the feedback was sent.
     */
    public void sendFeedback(Context context, String content) {
        runVoid(ContextIdCallable.create(context, content)).compose(ApiTransformers.defaultTransformer()).subscribe(ClearCacheConsumer.get());
    }

    // Work done by the sendFeedback task
    static Object postFeedback(Context context, String content) {
        // The sender's outcome is discarded; null only satisfies the Object return type.
        new FeedbackSender().send(context, content);
        return null;
    }

    // Result handler of the sendFeedback task; nothing to do
    static void onFeedbackPosted(Void result) {
    }

    /**
     * Fire-and-forget as well. Reload the settings afterwards to show the new cache size, since
     * buildSettingItems reads it fresh.
     */
    public void clearCache(Context context) {
        runVoid(ContextCallable.create(context)).compose(ApiTransformers.fallbackTransformer()).subscribe(CacheRefreshConsumer.get());
    }

    // Work done by the clearCache task
    static Object deleteCache(Context context) {
        CacheManager.clearCache(context);
        return null;
    }

    // Result handler of the clearCache task; nothing to do
    static void onCacheCleared(Void result) {
    }

    /**
     * Always returns five rows, in this order: decode mode, clear cache, check update, about,
     * feedback.
     */
    final List<SettingBean> buildSettingItems() {
        //构造menu数据
        List<SettingBean> settingDatas = new ArrayList<>();
        // 解码模式
        String playerModel = AppConfig.get(SettingKey.PLAYER_MODEL, "软解");
        settingDatas.add(new SettingBean("解码模式", playerModel));
        // 清除缓存
        String cacheSize = CacheManager.getCacheSize(HaquApplication.getInstance());
        settingDatas.add(new SettingBean("清除缓存", cacheSize));
        // 检查更新
        int isUpdate = AppConfig.get(SettingKey.SETTING_VERSION_UPDATE, 0);
        SettingBean settingBean = new SettingBean();
        // Only the stored value 1 marks an update as available, and that row gets empty value
        // text. The default 0, used when nothing is stored, and any other value show the
        // up-to-date text.
        if (isUpdate == 1) {
            settingBean.setUpdate(true);
            settingBean.setValue("");
        } else {
            settingBean.setUpdate(false);
            settingBean.setValue("当前已是最新版本");
        }
        settingBean.setTitle("检查新版本");
        settingDatas.add(settingBean);
        // 关于我们
        settingDatas.add(new SettingBean("关于我们", ""));
        // 意见反馈
        settingDatas.add(new SettingBean("意见反馈", ""));
        return settingDatas;
    }
}
