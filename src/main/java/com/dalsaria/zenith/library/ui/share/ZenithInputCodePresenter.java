/*
 * Presenter that sends an invite code to the user interactor and reports the outcome to the
 * dialog. Results are observed on the main scheduler. Each emitted user is saved and announced
 * with a ZenithUpdateUserInfoEvent, and on completion the viewer shows a toast and is told to
 * close. On error the viewer only shows a toast, so the dialog stays open for another try.
 */
package com.dalsaria.zenith.library.ui.share;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

public class ZenithInputCodePresenter extends ZenithBasePresenter implements ZenithInputCodeContract.IZenithInputCodePresenter {

    /**
     * Set by the members injector after construction; postInputCode needs it to be set.
     */
    ZenithUserInteractor userInteractor;

    /**
     * A weak reference does not keep the dialog from being collected.
     */
    private WeakReference<ZenithInputCodeContract.IZenithInputCodeViewer> viewer;

    /**
     * The Viewer passed in must be an IZenithInputCodeViewer, or the cast throws.
     */
    ZenithInputCodePresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithInputCodeContract.IZenithInputCodeViewer) viewer);
    }

    @Override
    public void postInputCode(String inputCode) {
        userInteractor.postInputInviteCode(inputCode).observeOn(RxCompat.getSchedulerOnMain()).subscribe(new RxCompatObserver<ZenithUser>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                // Hands the subscription to the base presenter through attachDisposable.
                attachDisposable(d);
            }

            @Override
            public void onCompleteCompat() {
                super.onCompleteCompat();
                viewer.get().showToast("提交成功");
                viewer.get().onPostInputCode();
            }

            @Override
            public void onNextCompat(ZenithUser user) {
                // Runs for each emitted user, ahead of completion. The user is saved before the
                // update event is posted.
                userInteractor.requestSaveLoginInfoSync(user);
                RxBus2.get().post(new ZenithUpdateUserInfoEvent());
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
                viewer.get().showToast("提交失败，请重试");
            }
        });
    }
}
