/*
 * Only the presenter side is declared; both calls are synchronous, so the panel reads and writes
 * the setting without any viewer callback.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import com.dalsaria.mvparchitecture.b.Presenter;

/**
 * The debug panel's presenter: reads and saves whether the app talks to the production servers.
 */
public interface ZenithDebugPanelContract {

    interface IZenithDebugPanelPresenter extends Presenter {
        boolean isProdEnv();

        void saveProdEnv(boolean prodEnv);
    }
}
