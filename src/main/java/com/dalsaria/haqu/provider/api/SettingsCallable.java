/*
 * Task that loadSettings runs off the caller. call delegates to repository.buildSettingItems, so
 * the config and cache-size reads happen on the thread that runs the task, not the subscriber's.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.SettingBean;

import java.util.List;
import java.util.concurrent.Callable;

final class SettingsCallable implements Callable<List<SettingBean>> {

    private final SettingRepository repository;

    private SettingsCallable(SettingRepository repository) {
        this.repository = repository;
    }

    public static Callable<List<SettingBean>> create(SettingRepository repository) {
        return new SettingsCallable(repository);
    }


    @Override
    public List<SettingBean> call() {
        return repository.buildSettingItems();
    }
}
