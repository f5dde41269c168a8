package com.dalsaria.haqu.ui.home.quicktransfer;

import a.a.d.e;

import java.util.List;

/**
 * Mapping step in the load chain. It ignores its input list and returns a fresh folder scan.
 */
final class FileListMapper implements e {

    private final QuickTransferLocalFileActivity activity;

    private FileListMapper(QuickTransferLocalFileActivity activity) {
        this.activity = activity;
    }

    public static e create(QuickTransferLocalFileActivity activity) {
        return new FileListMapper(activity);
    }

    @Override
    public Object a(Object o) {
        return activity.toFileList((List)o);
    }
}
