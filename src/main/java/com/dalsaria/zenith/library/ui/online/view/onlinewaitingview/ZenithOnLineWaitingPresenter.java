/*
 * Runs the waiting screen's two asynchronous requests and hands each result back to the view held
 * in a weak reference. User info comes from the injected interactor. The QR bitmap is built from a
 * string through an Rx chain. Both subscriptions are registered with the base presenter through
 * attachDisposable. Results that arrive after the view has been collected are dropped.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import android.graphics.Bitmap;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.util.ZenithQrUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.lang.ref.WeakReference;

public class ZenithOnLineWaitingPresenter extends ZenithBasePresenter implements ZenithOnLineWaitingContract.IOnLineWaitingPresenter {

    /**
     * Package-private so the generated members injector can assign it; it stays null until
     * injection, so requestCurrentUserInfo must not run before the factory or injector has set it.
     */
    ZenithUserInteractor userInteractor;
    /**
     * Weak, so a pending request never keeps the view alive after the screen is gone.
     */
    private WeakReference<ZenithOnLineWaitingView> viewer;

    public ZenithOnLineWaitingPresenter(Viewer viewer) {
        // The cast means any Viewer other than a ZenithOnLineWaitingView fails here with a
        // ClassCastException.
        this.viewer = new WeakReference<>((ZenithOnLineWaitingView) viewer);
    }

    @Override
    public void requestCurrentUserInfo() {
        userInteractor.requestCurrentUserInfo().compose(RxCompat.observableOnMain()).subscribe(new RxCompatObserver<ZenithUser>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                // Hands the subscription to the base presenter so it is grouped with the
                // presenter's other subscriptions.
                attachDisposable(d);
            }

            @Override
            public void onNextCompat(ZenithUser user) {
                // get() returns null once the view has been collected, so a late result is
                // dropped here.
                ZenithOnLineWaitingView view = viewer.get();
                if (view != null) {
                    view.onRequestCurrentUserInfo(user);
                }
            }
        });
    }

    @Override
    public void requestQrBitmap(String msg) {
        // The string is wrapped and subscribed on the RxCompat.subscribeOnDb scheduler, turned
        // into a QR image 360 by 360 scaled through px2GonX and px2GonY, and passed through
        // observableOnMain before the view callback touches the bitmap.
        Observable.just(msg).compose(RxCompat.subscribeOnDb()).map(s -> ZenithQrUtil.createQrImageBitmap((String) s, ZenithResUtil.px2GonX(360), ZenithResUtil.px2GonY(360))).compose(RxCompat.observableOnMain()).subscribe(new RxCompatObserver<Bitmap>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onNextCompat(Bitmap bitmap) {
                // Same weak lookup as for user info; a collected view means the bitmap is
                // discarded.
                ZenithOnLineWaitingView view = viewer.get();
                if (view != null) {
                    view.onRequestQrBitmap(bitmap);
                }
            }

        });
    }
}
