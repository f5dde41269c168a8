/*
 * Presenter for the ranking screen that turns interactor streams into viewer callbacks on the main
 * scheduler. The three ranking requests wrap each user model in a ZenithRankingUserVM tagged 1, 2
 * or 3, collect them into one list and deliver it once; the current user and game info streams are
 * forwarded item by item. Each subscription is handed to attachDisposable from the base presenter.
 * The viewer is held through a weak reference and cast to the ranking viewer type at construction.
 */
package com.dalsaria.zenith.library.ui.ranking;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatSingleObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.lang.ref.WeakReference;
import java.util.List;

public class ZenithRankingPresenter
        extends ZenithBasePresenter
        implements ZenithRankingContract.IZenithRankingPresenter {

    /**
     * The three interactors are package-private and not assigned in this class; every request
     * method needs its interactor set before it is called.
     */
    ZenithRankingInteractor rankingInteractor;
    ZenithUserInteractor userInteractor;
    ZenithOnLineInteractor onLineInteractor;

    /**
     * Held weakly so the presenter does not by itself keep the screen alive.
     */
    private WeakReference<ZenithRankingContract.IZenithRankingViewer> viewer;

    /**
     * The argument must implement IZenithRankingViewer, otherwise the cast throws
     * ClassCastException at construction.
     */
    ZenithRankingPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithRankingContract.IZenithRankingViewer) viewer);
    }

    @Override
    public void requestRankingVictoryData() {
        // Each victory entry is wrapped with tag 1; toList waits for the source to complete and
        // then emits one list, so a source with no items yields an empty list.
        rankingInteractor.requestRankingVictoryData()
                .map(model -> new ZenithRankingUserVM(model, 1))
                .toList()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatSingleObserver<List<ZenithRankingUserVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Handing the subscription to the base presenter ties its lifetime to
                        // whatever the base does with attached disposables.
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccessCompat(List<ZenithRankingUserVM> value) {
                        // The list is switched to the main scheduler before this call, so the
                        // viewer may update views directly.
                        viewer.get().onRequestRankingVictorData(value);
                    }
                });
    }

    @Override
    public void requestRankingLastTimeData() {
        // Same pipeline as the victory request, but entries are tagged 2 and the list goes to
        // onRequestRankingLastTimeData.
        rankingInteractor.requestRankingLastTimeData()
                .map(model -> new ZenithRankingUserVM(model, 2))
                .toList()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatSingleObserver<List<ZenithRankingUserVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccessCompat(List<ZenithRankingUserVM> value) {
                        viewer.get().onRequestRankingLastTimeData(value);
                    }
                });
    }

    @Override
    public void requestRankingTotalData() {
        // Same pipeline again with tag 3, delivering to onRequestRankingTotalData.
        rankingInteractor.requestRankingTotalData()
                .map(model -> new ZenithRankingUserVM(model, 3))
                .toList()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatSingleObserver<List<ZenithRankingUserVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccessCompat(List<ZenithRankingUserVM> value) {
                        viewer.get().onRequestRankingTotalData(value);
                    }
                });
    }

    @Override
    public void getCurrentUser() {
        // Unlike the ranking requests, this is observed item by item, so every user value emitted
        // reaches onGetCurrentUser and the latest one wins.
        userInteractor.requestCurrentUserInfo()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser value) {
                        viewer.get().onGetCurrentUser(value);
                    }
                });
    }

    @Override
    public void requestGameInfo() {
        // Each emitted comb is forwarded whole; the viewer unwraps it with getObj.
        onLineInteractor.requestGameInfo()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithBaseSingleComb<ZenithGameInfo>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithBaseSingleComb<ZenithGameInfo> value) {
                        viewer.get().onRequestGameInfo(value);
                    }
                });
    }
}
