/*
 * Presenter for the logout dialog. Its one request subscribes to the user interactor's logout call
 * through the RxCompat main-thread transformer and registers the subscription with the base
 * presenter. The Boolean result is ignored. The interactor is assigned by the members injector
 * after construction, so requestLoginOut must not be called on a presenter built by hand.
 */
package com.dalsaria.zenith.library.ui.account;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

public class ZenithLoginOutPresenter extends ZenithBasePresenter implements ZenithLoginOutContract.IZenithLoginOutPresenter {
    ZenithUserInteractor userInteractor;
    private WeakReference<ZenithLoginOutContract.IZenithLoginOutViewer> viewer;

    ZenithLoginOutPresenter(Viewer viewer) {
        // The viewer is cast to the logout viewer type, so a viewer of any other type throws
        // ClassCastException here. It is held through a WeakReference so the presenter does not
        // keep the dialog alive.
        this.viewer = new WeakReference<>((ZenithLoginOutContract.IZenithLoginOutViewer) viewer);
    }

    public void requestLoginOut() {
        // userInteractor is null until injection, so calling this on a presenter built without the
        // factory throws a NullPointerException.
        userInteractor.requestLoginOut()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // The disposable is handed to attachDisposable, so the base presenter
                        // keeps a hold on this subscription.
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {

                    }
                });
    }
}
