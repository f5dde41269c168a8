/*
 * Loads the current user and the cash-out log for the reward screen and hands the results back to
 * its viewer on the main thread. Both interactors are filled in by the members injector after
 * construction. Every request's Disposable is attached to the base presenter, so destroying the
 * viewer cancels requests still in flight.
 */
package com.dalsaria.zenith.library.ui.award;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogItem;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.award.vm.ZenithCashLogItemVM;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Loads the balance of the current user and the cash-out history for the reward screen.
 */
public class ZenithAwardPresenter extends ZenithBasePresenter implements ZenithAwardContract.IZenithAwardPresenter {
    /**
     * Both interactors are null inside the constructor and are set right after it by
     * ZenithAwardPresenter_Factory.
     */
    ZenithUserInteractor userInteractor;
    ZenithAwardInteractor awardInteractor;

    /**
     * A weak reference keeps the presenter from holding the Activity alive.
     */
    private WeakReference<ZenithAwardContract.IZenithAwardViewer> viewer;

    ZenithAwardPresenter(Viewer viewer) {
        // The cast throws ClassCastException unless the viewer implements IZenithAwardViewer.
        this.viewer = new WeakReference<>((ZenithAwardContract.IZenithAwardViewer) viewer);
    }

    @Override
    public void requestCurrentUser() {
        userInteractor.requestCurrentUserInfo()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Attached so the base presenter can cancel the request when the viewer is
                        // destroyed.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        viewer.get().onRequestCurrentUser(user);
                    }
                });
    }

    @Override
    public void requestCashLog() {
        awardInteractor.requestCashLog()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithCashLogInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithCashLogInfo cashLogInfo) {
                        // Each raw log item is wrapped in a view model. A null item list becomes
                        // an empty list, so the viewer never receives null. For example, three
                        // items give three view models in the same order.
                        List<ZenithCashLogItemVM> items = new ArrayList<>();
                        if (cashLogInfo.getCashLogItems() != null) {
                            for (ZenithCashLogItem item : cashLogInfo.getCashLogItems()) {
                                items.add(new ZenithCashLogItemVM(item));
                            }
                        }
                        viewer.get().onRequestCashLog(cashLogInfo, items);
                    }
                });
    }
}
