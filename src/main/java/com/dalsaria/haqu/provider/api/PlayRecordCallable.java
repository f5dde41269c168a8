/*
 * Shared stateless task run by PlayRecordRepository.loadPlayRecords. call returns the stored play
 * records read through PlayRecordManager, so a single instance serves every load.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;
import com.dalsaria.haqu.provider.db.model.PlayRecordBean;

import java.util.List;
import java.util.concurrent.Callable;

final class PlayRecordCallable implements Callable<List<PlayRecordBean>> {

    private static final PlayRecordCallable INSTANCE = new PlayRecordCallable();

    private PlayRecordCallable() {
    }

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public List<PlayRecordBean> call() {
        return PlayRecordManager.getInstance().getRecords();
    }
}
