/*
 * Answers the first-launch question straight from the global interactor. It fetches the guide
 * video through the splash interactor, observed on the main thread, and passes the result or the
 * failure to the viewer. The interactor fields are only filled by injection after construction, so
 * neither request may run before that. The subscription is handed to attachDisposable in the base
 * presenter.
 */
package com.dalsaria.zenith.library.ui.splash;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

/**
 * Decides whether the splash plays the guide video (first launch only) and fetches it.
 */
public class ZenithSplashPresenter extends ZenithBasePresenter implements ZenithSplashContract.IZenithSplashPresenter {
    ZenithSplashInteractor splashInteractor;
    ZenithGlobalInteractor globalInteractor;
    ZenithUserInteractor userInteractor;

    /**
     * Weak so that the presenter does not keep the screen alive; get() returns null once the
     * viewer has been collected.
     */
    private WeakReference<ZenithSplashContract.IZenithSplashViewer> viewer;

    ZenithSplashPresenter(Viewer viewer) {
        // The cast assumes the injected Viewer is a splash viewer; any other type throws
        // ClassCastException here.
        this.viewer = new WeakReference<>((ZenithSplashContract.IZenithSplashViewer) viewer);
    }

    @Override
    public boolean queryIfAppFirstLaunch() {
        return globalInteractor.queryIfAppFirstLaunch();
    }

    @Override
    public void requestSplashGuideVideoInfo() {
        splashInteractor.requestSplashGuideVideoInfo()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithGuideVideoEntity>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithGuideVideoEntity guideVideo) {
                        // Delivered on the main thread because of the compose above, so the viewer
                        // can update its views directly.
                        viewer.get().onRequestSplashGuideVideoInfo(guideVideo);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().onRequestSplashGuideVideoInfoFailed();
                    }
                });
    }
}
