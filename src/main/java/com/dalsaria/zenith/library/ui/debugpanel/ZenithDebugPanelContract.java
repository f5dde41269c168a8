package com.dalsaria.zenith.library.ui.debugpanel;

import com.dalsaria.mvparchitecture.b.a_2;

/**
 * The debug panel's presenter: reads and saves whether the app talks to the production servers.
 */
public interface ZenithDebugPanelContract {

    interface IZenithDebugPanelPresenter extends a_2 {
        boolean isProdEnv();

        void saveProdEnv(boolean prodEnv);
    }
}
