/*
 * Loads win data through the injected interactor, maps it to a view model and passes it to a
 * weakly held win view. The members injector sets the interactor field after construction, so
 * requestWin must not run before injection.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;

import java.lang.ref.WeakReference;

public class ZenithOnLineWinViewPresenter extends ZenithBasePresenter implements ZenithOnLineWinContract.IOnlineWinPresenter {

    ZenithOnLineInteractor onLineInteractor;

    private WeakReference<ZenithOnLineWinView> viewer;

    public ZenithOnLineWinViewPresenter(Viewer viewer) {
        // The cast fails with ClassCastException for any Viewer that is not the win view.
        this.viewer = new WeakReference<>((ZenithOnLineWinView) viewer);
    }

    @Override
    public void requestWin() {
        // Subscribes on the database scheduler and builds the view model there, then switches to
        // the main thread before the view is touched.
        onLineInteractor.requestWin()
                .compose(RxCompat.subscribeOnDb())
                .map(zenithOnlineWinComb -> new ZenithOnLineWinVM(zenithOnlineWinComb))
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithOnLineWinVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Passes the subscription to the base presenter, which keeps it.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineWinVM zenithOnLineWinVM) {
                        // get() returns null once the view has been collected, and the result is
                        // then dropped.
                        ZenithOnLineWinView view = viewer.get();
                        if (view != null) {
                            view.onRequestWin(zenithOnLineWinVM);
                        }
                    }
                });
    }
}
