package com.dalsaria.haqu.ui.record;

import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;

/**
 * Ignores its input and returns all play records from PlayRecordManager, so the seed value is only
 * a trigger.
 */
final class LoadRecordsFunction implements a.a.d.e {
    private static final LoadRecordsFunction INSTANCE = new LoadRecordsFunction();

    private LoadRecordsFunction() {
    }

    public static a.a.d.e getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object o) {
        return PlayRecordManager.getInstance().getRecords();
    }
}
