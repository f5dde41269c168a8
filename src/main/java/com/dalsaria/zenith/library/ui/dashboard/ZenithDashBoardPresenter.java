/*
 * Drives the dashboard screen: each request method subscribes to one interactor stream, moves the
 * result toward the main scheduler through RxCompat, and hands it to the viewer through a matching
 * onRequest callback. The five interactor fields stay null until
 * ZenithDashBoardPresenter_MembersInjector fills them, because the constructor sets only the
 * viewer, so no request method may run before injection. Every subscription passes its Disposable
 * to attachDisposable from ZenithBasePresenter. requestTeamMode falls back to
 * requestTeamModeFromLocal when its stream errors, and both report through the same
 * onRequestTeamMode callback.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatSingleObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.lang.ref.WeakReference;
import java.util.List;

public class ZenithDashBoardPresenter extends ZenithBasePresenter implements ZenithDashBoardContract.IZenithDashBoardPresenter {
    /**
     * These five fields are package-private and not final so the members injector can assign them
     * after construction; until then they are null.
     */
    ZenithUserInteractor userInteractor;
    ZenithMainConfigInteractor mainConfigInteractor;
    ZenithRankingInteractor rankingInteractor;
    ZenithOnLineInteractor onLineInteractor;
    ZenithGlobalInteractor globalInteractor;

    /**
     * Held weakly so the presenter does not keep the view reachable; every callback dereferences
     * it with get() only when a result is delivered.
     */
    private WeakReference<ZenithDashBoardContract.IZenithDashBoardViewer> viewer;

    /**
     * The cast means the Viewer passed in must implement IZenithDashBoardViewer, otherwise
     * construction fails with a ClassCastException.
     */
    public ZenithDashBoardPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithDashBoardContract.IZenithDashBoardViewer) viewer);
    }

    @Override
    public void requestCurrentUser() {
        // Only onSubscribeCompat and onNextCompat are overridden, so errors from this stream are
        // left to RxCompatObserver's own onErrorCompat.
        userInteractor.requestCurrentUserInfo()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Each subscription is registered through attachDisposable from the base
                        // presenter; the other request methods repeat this same step.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser zenithUser) {
                        viewer.get().onRequestCurrentUser(zenithUser);
                    }
                });

    }

    @Override
    public void requestNetWorkUser() {
        userInteractor.requestCurrentUserInfoFromNet()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        // A null user from the network path is dropped instead of being forwarded
                        // to the viewer.
                        if (user != null) {
                            viewer.get().onRequestNetWorkUser(user);
                        }
                    }
                });
    }

    @Override
    public void requestRankingShortList() {
        // Each ranking entry is wrapped in a ZenithRankingUserVM with the constant 3, then toList
        // gathers the whole stream into one list, so the viewer gets a single callback only after
        // the source completes; an empty source yields an empty list.
        rankingInteractor.requestRankingShortList()
                .map(user -> new ZenithRankingUserVM(user, 3))
                .toList()
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatSingleObserver<List<ZenithRankingUserVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onSuccessCompat(List<ZenithRankingUserVM> zenithRankingUserVMS) {
                        viewer.get().onRequestRankingShortList(zenithRankingUserVMS);
                    }
                });
    }

    public void requestBarrage(long time) {
        onLineInteractor.requestOnLineBarrage(time)
                .observeOn(RxCompat.getSchedulerOnMain())
                .map(new Function<ZenithOnlineBarrageInfo, ZenithOnlineBarrageInfo>() {
                    @Override
                    public ZenithOnlineBarrageInfo apply(ZenithOnlineBarrageInfo o) throws Exception {
                        throw new RuntimeException("custom err ");
                    }
                })
                .subscribe(new RxCompatObserver<ZenithOnlineBarrageInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithOnlineBarrageInfo zenithOnlineBarrageInfo) {
                        requestBarrage(10000);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        requestBarrage(10000);
                    }
                });
    }

    @Override
    public void requestGameInfo() {
        // The comb is unwrapped, its payload turned into a ZenithGameInfoVM, and a new comb built
        // with the same getNowTime() value, so the view model keeps the time the interactor
        // reported.
        onLineInteractor.requestGameInfo()
                .map(zenithGameInfoZenithBaseSingleComb ->
                        new ZenithBaseSingleComb<>(new ZenithGameInfoVM(zenithGameInfoZenithBaseSingleComb.getObj()), zenithGameInfoZenithBaseSingleComb.getNowTime()))
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithBaseSingleComb<ZenithGameInfoVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithBaseSingleComb<ZenithGameInfoVM> zenithGameInfoVMZenithBaseSingleComb) {
                        viewer.get().onRequestGameInfo(zenithGameInfoVMZenithBaseSingleComb);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // After the base error handling runs, the exception message is shown to
                        // the user as a toast.
                        viewer.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void requestTeamMode() {
        // The mode value maps to true only when it equals 1: a mode of 1 gives true, while 0 or 2
        // give false.
        userInteractor.requestCurrentTeamMode()
                .map(zenithModel -> zenithModel == 1)
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        viewer.get().onRequestTeamMode(aBoolean);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Any error on the remote mode triggers the local lookup instead;
                        // requestTeamModeFromLocal has no error override of its own, so a second
                        // failure does not loop back here.
                        requestTeamModeFromLocal();
                    }
                });
    }

    @Override
    public void requestTeamModeFromLocal() {
        // Same rule as requestTeamMode, with 1 meaning true, but applied to the locally stored
        // mode.
        userInteractor.requestCurrentTeamModeFromLocal()
                .map(zenithModel -> zenithModel == 1)
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        viewer.get().onRequestTeamMode(aBoolean);
                    }
                });

    }

    @Override
    public void requestMainConfig() {
        mainConfigInteractor.requestMainConfig()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithMainConfig>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithMainConfig zenithMainConfig) {
                        viewer.get().onRequestMainConfig(zenithMainConfig);
                    }
                });
    }

    @Override
    public boolean queryFirstGuideCardSync() {
        // Answers synchronously on the calling thread by returning the interactor's result
        // directly, with no Rx scheduling.
        return globalInteractor.queryFistGuideCardSync();
    }

    @Override
    public void saveFirstGuideCardSync() {
        // This method only ever stores false.
        globalInteractor.saveFirstGuideCardSync(false);
    }

    @Override
    public void requestNeedVisitorSync() {
        // The viewer hears only about a positive award, and then always with true; an award of 0
        // or below produces no callback. The result arrives through the observer, not as a return
        // value.
        userInteractor.requestVisitorAward()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Float>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Float aFloat) {
                        if (aFloat > 0) {
                            viewer.get().onRequestNeedVisitorSync(true);
                        }
                    }
                });
    }
}
