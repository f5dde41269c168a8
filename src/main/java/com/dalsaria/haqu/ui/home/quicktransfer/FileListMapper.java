/*
 * Mapping step for the local file screen's RxJava chain. It casts the incoming value to a List and
 * returns whatever the activity's toFileList builds from it.
 */
package com.dalsaria.haqu.ui.home.quicktransfer;

import io.reactivex.functions.Function;

import java.util.List;

final class FileListMapper implements Function {

    private final QuickTransferLocalFileActivity activity;

    private FileListMapper(QuickTransferLocalFileActivity activity) {
        this.activity = activity;
    }

    public static Function create(QuickTransferLocalFileActivity activity) {
        return new FileListMapper(activity);
    }

    @Override
    public Object apply(Object o) {
        return activity.toFileList((List)o);
    }
}
