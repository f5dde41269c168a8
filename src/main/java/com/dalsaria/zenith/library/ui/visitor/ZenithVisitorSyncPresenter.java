/*
 * Presenter for the account sync dialog; it holds the viewer weakly and calls the user interactor.
 * requestCurrentUserInfo loads the current user and hands it to the viewer. requestUserSync asks
 * for a sync and, when the reply message is "success", chains into requestUserInfo. That method
 * fetches the user from the network, posts a ZenithUpdateUserInfoEvent on RxBus2, tells the viewer
 * the sync finished and shows a success toast. Every subscription is passed to attachDisposable.
 */
package com.dalsaria.zenith.library.ui.visitor;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

/**
 * 账户信息Presenter
 */
public class ZenithVisitorSyncPresenter extends ZenithBasePresenter implements ZenithVisitorSyncContract.IZenithVisitorSyncPresenter {

    /**
     * Assigned by the members injector after construction, so it is still null inside the
     * constructor.
     */
    ZenithUserInteractor userInteractor;

    /**
     * Held weakly so the presenter does not keep the dialog alive. get() returns null once the
     * dialog has been collected.
     */
    WeakReference<ZenithVisitorSyncContract.IZenithVisitorSyncViewer> viewer;

    public ZenithVisitorSyncPresenter(Viewer viewer) {
        // The viewer must implement IZenithVisitorSyncViewer; anything else throws
        // ClassCastException here.
        this.viewer = new WeakReference<>((ZenithVisitorSyncContract.IZenithVisitorSyncViewer) viewer);
    }

    @Override
    public void requestUserSync() {
        userInteractor
                .requestSyncUserInfo()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithBaseHttpResponse>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithBaseHttpResponse t) {
                        // A sync counts as successful only when the message equals "success"
                        // exactly. A null message counts as a failed sync.
                        if ("success".equals(t.getMessage())) {
                            requestUserInfo();
                        } else {
                            viewer.get().showToast("同步失败！");
                        }
                    }
                });
    }

    @Override
    public void requestUserInfo() {
        userInteractor
                .requestCurrentUserInfoFromNet()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        // The update event is posted first; then the viewer dismisses and shows
                        // the success toast, in that order.
                        RxBus2.get().post(new ZenithUpdateUserInfoEvent());
                        viewer.get().onRequestUserSync();
                        viewer.get().showToast("同步成功");
                    }
                });
    }

    @Override
    public void requestCurrentUserInfo() {
        userInteractor
                .requestCurrentUserInfo()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        // Hands the loaded user to the viewer, which redraws its nickname and
                        // avatar from it.
                        viewer.get().onRequestCurrentUserInfo(user);
                    }
                });
    }
}
