/*
 * Drives an online game screen by fetching a combined general-info model, checking it, caching it
 * and its first timeline entry, then sending the activity to finish, to a late-arrival notice, to
 * an immediate start or to a countdown. The activity is held through a weak reference, and each
 * subscription's disposable goes to attachDisposable in the base presenter. Both interactors are
 * assigned by field injection after construction, so no request method may run before that.
 * requestAvailableOnLineTimeLineSync drains the cached timeline list, so it needs
 * requestOnLineGeneralInfo to have delivered a result first.
 */
package com.dalsaria.zenith.library.ui.online;

import android.support.annotation.Nullable;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithException;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.vm.ZenithOnLineGeneralTimeLineInfoVM;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class ZenithOnLinePresenter extends ZenithBasePresenter implements ZenithOnLineContract.IZenithOnlinePresenter {

    /**
     * Weak so the presenter does not keep the activity reachable; every callback reaches the
     * activity through get().
     */
    private WeakReference<ZenithOnLineActivity> viewer;

    /**
     * Package-private rather than private so the members injector in this package can assign it;
     * null until injection runs.
     */
    ZenithOnLineInteractor onLineInteractor;
    ZenithUserInteractor userInteractor;

    /**
     * Assigned only in onNextCompat of requestOnLineGeneralInfo; its timeline list is then changed
     * in place by requestAvailableOnLineTimeLineSync.
     */
    ZenithOnLineGeneralTimeLineInfoVM onLineGeneralTimeLineInfoVM;
    /**
     * Element 0 of the timeline list, captured when general info arrives and before any entries
     * are removed; the getter marks it nullable.
     */
    private ZenithOnLineTimeLine firstOnLineTimeLine;

    /**
     * Stored on success and also pushed to the ZenithOnLineManager singleton; null until then, and
     * left unchanged when the game-status-2 branch runs.
     */
    private Long videoStartTime;

    public ZenithOnLinePresenter(Viewer view) {
        viewer = new WeakReference<>((ZenithOnLineActivity) view);
    }

    @Override
    public void requestOnLineGeneralInfo() {
        // The subscription side is placed by RxCompat.subscribeOnDb, the model is wrapped in a
        // view model, then delivery moves to the main thread. doOnNext throws on incomplete data,
        // which turns the item into an error routed to onErrorCompat. That check is what lets
        // onNextCompat dereference gameInfo and unbox nowTime without null checks.
        onLineInteractor.requestGeneralInfo()
                .compose(RxCompat.subscribeOnDb())
                .map(ZenithOnLineGeneralTimeLineInfoVM::new)
                .compose(RxCompat.observableOnMain())
                .doOnNext(onLineGeneralTimeLineInfoVM -> {
                    ZenithOnLineTimeGeneralComb comb = onLineGeneralTimeLineInfoVM.getModel();
                    ZenithGameInfo gameInfo = comb.getGameInfo();
                    if (gameInfo == null
                            || TextUtil.isBlank(comb.getVideoUrl())
                            || gameInfo.getVideoStartTime() == null
                            || comb.getNowTime() == null) {
                        throw new ZenithException("ZenithOnLineTimeGeneralComb has null info!");
                    }
                })
                .subscribe(new RxCompatObserver<ZenithOnLineGeneralTimeLineInfoVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // Handed to the base presenter so this request is tracked with the others.
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Runs the base error handling first, then passes the error message to the
                        // activity.
                        viewer.get().onRequestOnLineGeneralInfoError(e.getMessage());
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineGeneralTimeLineInfoVM onLineGeneralTimeLineInfoVM) {
                        // Qualified with the outer class because the parameter shadows the field.
                        ZenithOnLinePresenter.this.onLineGeneralTimeLineInfoVM = onLineGeneralTimeLineInfoVM;
                        List<ZenithOnLineTimeLine> onLineTimeLineList = onLineGeneralTimeLineInfoVM.getModel().getOnLineTimeLineList();
                        firstOnLineTimeLine = CollectionUtil.getSafeOrNull(onLineTimeLineList, 0);

                        ZenithOnLineTimeGeneralComb comb = onLineGeneralTimeLineInfoVM.getModel();
                        ZenithGameInfo gameInfo = comb.getGameInfo();

                        //比赛结束
                        if (gameInfo.getGameStatus() == 2) {
                            // Status 2 is the ended case; the activity shows a message and closes,
                            // and no timing values are stored.
                            viewer.get().showToast("\u6bd4\u8d5b\u5df2\u7ecf\u7ed3\u675f\u5566!");
                            viewer.get().finish();
                        } else {
                            ZenithUserGameStatus userGameStatus = comb.getUserGameStatus();
                            // A missing user status skips the late-arrival notice, and startup
                            // continues either way.
                            if (userGameStatus != null) {
                                if (ZenithUserStatus.convert(userGameStatus.getUserStatus()) == ZenithUserStatus.WATCHING) {
                                    viewer.get().onRequestOnLineGeneralInfoComeLate();
                                }
                            }
                            videoStartTime = gameInfo.getVideoStartTime();
                            ZenithOnLineManager.getInstance().setVideoStartTime(videoStartTime);

                            Long nowTime = comb.getNowTime();
                            // Example: start 1,000,000 ms and now 995,000 ms give 5,000 ms, above
                            // the 2,000 ms threshold, so the countdown gets 5 seconds. A start
                            // 1,500 ms away, or already past (negative), counts as prepared.
                            // Integer division drops the remainder, so 5,999 ms becomes 5.
                            long timeUntilStart = gameInfo.getGameStartTime() - nowTime;
                            //毫秒  2秒
                            if (timeUntilStart <= 2000) {
                                //请求完成
                                viewer.get().onRequestOnLineGeneralInfoAlreadyPrepared();
                            } else {
                                //剩余时间和倒计时
                                viewer.get().onRequestOnLineGeneralInfoNotPrepared(timeUntilStart / 1000, gameInfo);
                            }
                        }

                    }
                });
    }

    @Override
    public void requestCurrentUserInfo() {
        // Unlike requestUserToShowComeLateDialog, it forwards the user without a null check and
        // adds no error callback of its own.
        userInteractor.requestCurrentUserInfo()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        viewer.get().onRequestCurrentUserInfo(user);
                    }
                });
    }

    @Override
    public void requestUserToShowComeLateDialog() {
        userInteractor.requestCurrentUserInfo()
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        // A null user means no dialog is requested.
                        if (user != null) {
                            viewer.get().onRequestUserToShowComeLateDialog(user);
                        }
                    }
                });
    }

    @Override
    public ZenithOnLineTimeLine requestAvailableOnLineTimeLineSync(long currentTime) {
        ZenithOnLineTimeLine timeLine = null;
        Iterator<ZenithOnLineTimeLine> iterator = onLineGeneralTimeLineInfoVM.getModel().getOnLineTimeLineList().iterator();
        while (iterator.hasNext()) {
            ZenithOnLineTimeLine next = iterator.next();
            Long timeRequestStart = next.getTimeRequestStart();
            // Entries without a start are discarded but never returned.
            if (timeRequestStart == null) {
                iterator.remove();
            } else {
                if (currentTime >= timeRequestStart) {
                    iterator.remove();
                    timeLine = next;
                } else {
                    break;
                }
            }
        }
        return timeLine;
    }

    @Nullable
    public ZenithOnLineGeneralTimeLineInfoVM getOnLineGeneralTimeLineInfoVM() {
        // Null until the first successful general-info response.
        return onLineGeneralTimeLineInfoVM;
    }

    @Nullable
    public ZenithOnLineTimeLine getFirstOnLineTimeLine() {
        return firstOnLineTimeLine;
    }

    /**
     * Null until general info has been handled outside the ended branch; not annotated, unlike the
     * other getters.
     */
    public Long getVideoStartTime() {
        return videoStartTime;
    }
}
