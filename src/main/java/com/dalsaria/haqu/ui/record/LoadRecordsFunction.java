/*
 * Singleton RxJava Function that ignores its input and returns the play records held by
 * PlayRecordManager, used by the presenter's local load.
 */
package com.dalsaria.haqu.ui.record;

import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;

final class LoadRecordsFunction implements io.reactivex.functions.Function {
    private static final LoadRecordsFunction INSTANCE = new LoadRecordsFunction();

    private LoadRecordsFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        return PlayRecordManager.getInstance().getRecords();
    }
}
