/*
 * Presenter behind the share dialog. It stores a fresh login UUID, then asks the user interactor
 * for the share QR bitmap and passes it to the viewer, or shows the error message as a toast. It
 * also exposes the user token that the dialog puts into the invite URL.
 */
package com.dalsaria.zenith.library.ui.share;

import android.graphics.Bitmap;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class ZenithSharePresenter extends ZenithBasePresenter implements ZenithShareContract.IZenithSharePresenter {


    /**
     * Both interactors are set by the members injector after construction and are used by every
     * method here.
     */
    ZenithGlobalInteractor globalInteractor;
    ZenithUserInteractor userInteractor;

    /**
     * A weak reference does not keep the dialog from being collected.
     */
    private WeakReference<ZenithShareContract.IZenithShareViewer> viewer;

    ZenithSharePresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithShareContract.IZenithShareViewer) viewer);
    }

    @Override
    public void requestShareQRCode() {
        //生成并保存UUID
        globalInteractor.saveGlobalCurrentLoginUUID(UUID.randomUUID().toString().replaceAll("-", ""));
        // The UUID is saved before this request starts. A random UUID string has 36 characters
        // including four hyphens, so removing them leaves 32 hexadecimal characters. The
        // subscription is handed to the base presenter, and results pass through the
        // RxCompat.observableOnMain() transformer before reaching the viewer.
        userInteractor.requestShareQRCode(449, 449).compose(RxCompat.observableOnMain()).subscribe(new RxCompatObserver<Bitmap>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onNextCompat(Bitmap value) {
                viewer.get().onRequestShareQRCode(value);
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
                // On failure the exception's message is shown to the user and the viewer receives
                // no bitmap.
                viewer.get().showToast(e.getMessage());
            }
        });
    }

    /**
     * Delegates to the user interactor; the dialog calls it on each share click.
     */
    public String getUserToken() {
        return userInteractor.getUserToken();
    }
}
