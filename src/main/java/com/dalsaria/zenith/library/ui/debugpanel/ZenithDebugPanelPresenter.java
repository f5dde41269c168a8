/*
 * Passes the panel's read and write straight through to the injected ZenithDebugPanelInteractor
 * and keeps no state of its own. The interactor field is written by the members injector after
 * construction, so it is still null inside the constructor.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

public class ZenithDebugPanelPresenter extends ZenithBasePresenter implements ZenithDebugPanelContract.IZenithDebugPanelPresenter {
    ZenithDebugPanelInteractor debugPanelInteractor;

    ZenithDebugPanelPresenter(Viewer viewer) {
    }

    @Override
    public boolean isProdEnv() {
        return debugPanelInteractor.isProdEnvSync();
    }

    @Override
    public void saveProdEnv(boolean prodEnv) {
        debugPanelInteractor.saveProdEnvSync(prodEnv);
    }
}
