/*
 * The screen issues one request and receives the whole explain config in a single callback; the
 * video link and all three text lists come from that one object.
 */
package com.dalsaria.zenith.library.ui.explain;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;

/**
 * Contract between the explain screen and its presenter.
 */
public interface ZenithExplainContract {

    interface IZenithExplainViewer extends Viewer {
        void onRequestExplainConfig(ZenithExplainConfig explainConfig);
    }

    interface IZenithExplainPresenter extends Presenter {
        void requestExplainConfig();
    }
}
