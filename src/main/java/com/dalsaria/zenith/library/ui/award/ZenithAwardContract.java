/*
 * Pairs the reward screen's request calls with the callbacks that return each result to the
 * screen.
 */
package com.dalsaria.zenith.library.ui.award;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;
import com.dalsaria.zenith.library.ui.award.vm.ZenithCashLogItemVM;

import java.util.List;

/**
 * Contract between the reward screen and its presenter.
 */
public interface ZenithAwardContract {

    /**
     * Each callback answers the request of the same name in the presenter below.
     */
    interface IZenithAwardViewer extends Viewer {
        void onRequestCurrentUser(ZenithUser user);

        void onRequestCashLog(ZenithCashLogInfo cashLogInfo, List<ZenithCashLogItemVM> cashLogItems);
    }

    interface IZenithAwardPresenter extends Presenter {
        void requestCurrentUser();

        void requestCashLog();
    }
}
