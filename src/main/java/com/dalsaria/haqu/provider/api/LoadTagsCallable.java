/*
 * Shared stateless task run by MenuRepository.loadHomeTags. call returns the home tags read
 * through HomeTagManager, so one instance serves every request.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.db.dao.HomeTagManager;
import com.dalsaria.haqu.provider.db.model.HomeTagBean;

import java.util.List;
import java.util.concurrent.Callable;

final class LoadTagsCallable implements Callable<List<HomeTagBean>> {

    private static final LoadTagsCallable INSTANCE = new LoadTagsCallable();

    private LoadTagsCallable() {
    }

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public List<HomeTagBean> call() {
        return HomeTagManager.getInstance().getTags();
    }
}
