/*
 * Subscribes to the interactor's explain config stream and forwards each emitted config to the
 * viewer. The presenter holds the viewer only through a WeakReference, so the presenter itself
 * does not keep the activity reachable. The interactor field is injected after construction, so
 * requestExplainConfig must not run before injection.
 */
package com.dalsaria.zenith.library.ui.explain;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

/**
 * Fetches the explain screen's video, rules, questions and about texts.
 */
public class ZenithExplainPresenter extends ZenithBasePresenter implements ZenithExplainContract.IZenithExplainPresenter {
    ZenithExplainInteractor explainInteractor;

    private WeakReference<ZenithExplainContract.IZenithExplainViewer> viewer;

    ZenithExplainPresenter(Viewer viewer) {
        // The Viewer is cast to the explain viewer type here, so building this presenter with any
        // other kind of viewer throws ClassCastException at construction.
        this.viewer = new WeakReference<>((ZenithExplainContract.IZenithExplainViewer) viewer);
    }

    @Override
    public void requestExplainConfig() {
        explainInteractor.requestExplainConfig()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithExplainConfig>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // The subscription goes to attachDisposable from ZenithBasePresenter
                        // instead of being held in this class.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithExplainConfig explainConfig) {
                        // Runs once per emitted config, so the viewer receives every config the
                        // stream produces.
                        viewer.get().onRequestExplainConfig(explainConfig);
                    }
                });
    }
}
