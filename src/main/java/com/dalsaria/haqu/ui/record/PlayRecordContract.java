/*
 * Callback contract through which PlayRecordPresenter hands loaded play records or an error
 * message back to its view.
 */
package com.dalsaria.haqu.ui.record;

import com.dalsaria.haqu.provider.db.model.PlayRecordBean;

import java.util.List;

public interface PlayRecordContract {
    interface View2 {
        void showRecords(List<PlayRecordBean> records);
        void showError(String message);
    }

}
