/*
 * Declares the callbacks SettingPresenter uses to report back to the settings screen: an update
 * result, an error message, or the list of setting rows.
 */
package com.dalsaria.haqu.ui.setting;

import com.dalsaria.haqu.provider.net.http.model.SettingBean;
import com.dalsaria.haqu.provider.net.http.model.UpdateBean;

import java.util.List;

interface SettingContract {
    interface SettingView {
        void showUpdate(UpdateBean updateBean);

        void showError(String message);

        void showSettings(List<SettingBean> settings);
    }
}
