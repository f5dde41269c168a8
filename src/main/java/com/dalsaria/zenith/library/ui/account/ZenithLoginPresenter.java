/*
 * Runs the login screen's network flows and reports each result on the main thread to a weakly
 * held viewer. Both QR requests create a fresh login UUID, store it through globalInteractor and
 * send it through userInteractor. The polling task then calls requestLogin with type 0 and the
 * stored UUID every two seconds, until a login succeeds or 60 ticks pass. Code login (type 1) and
 * visitor login (type 2) use the same requestLogin call. Every subscription goes to
 * attachDisposable, and only the polling one is also kept so stopRotateTask can cancel it. Member
 * injection sets both interactor fields after construction, so no request method may run before
 * that.
 */
package com.dalsaria.zenith.library.ui.account;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.application.info.ZenithProviderApplicationInfo;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithNetQrComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNetLoginQr;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ZenithLoginPresenter extends ZenithBasePresenter implements ZenithLoginContract.IZenithLoginPresenter {

    /**
     * Held weakly so the presenter does not keep the screen alive; each callback dereferences it
     * through get() when the result arrives.
     */
    private WeakReference<ZenithLoginContract.IZenithLoginViewer> viewer;

    /**
     * Package-private so ZenithLoginPresenter_MembersInjector can assign it; null until
     * injectMembers runs after the constructor.
     */
    ZenithUserInteractor userInteractor;
    ZenithGlobalInteractor globalInteractor;
    /**
     * Holds only the polling subscription; each requestRotateTask call overwrites it, and
     * stopRotateTask disposes whatever it holds.
     */
    private Disposable disposable;

    /**
     * The viewer is cast to IZenithLoginViewer here, so passing any other Viewer fails at
     * construction.
     */
    ZenithLoginPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithLoginContract.IZenithLoginViewer) viewer);
    }

    @Override
    public void requestNetQrUrl() {
        // The UUID is generated and saved before the request is built, so a failed request still
        // leaves the new UUID in place for polling.
        userInteractor.requestNetQr(saveLoginUUIDSync())
                .observeOn(RxCompat.<ZenithNetQrComb>getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithNetQrComb>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithNetQrComb comb) {
                        // The QR is shown only when the response, its login QR, a non-empty URL
                        // and getNetQrStatus(0) == 1 all hold; status 2 or an empty URL falls
                        // through to the empty-string call below.
                        if (comb != null && comb.getZenithNetLoginQr() != null) {
                            ZenithNetLoginQr zenithNetLoginQr = comb.getZenithNetLoginQr();
                            if (!TextUtils.isEmpty(zenithNetLoginQr.getQrUrl())) {
                                if (zenithNetLoginQr.getNetQrStatus(0) == 1) {
                                    viewer.get().onRequestNetQrUrl(zenithNetLoginQr.getQrUrl(), comb.getQrContentUrl());
                                    return;
                                }
                            }
                        }
                        // A pair of empty strings is the viewer's failure signal, used here and in
                        // onErrorCompat.
                        viewer.get().onRequestNetQrUrl("", "");
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().onRequestNetQrUrl("", "");
                    }
                });
    }

    @Override
    public void requestQrCode() {
        userInteractor.requestQrCode(saveLoginUUIDSync(), ZenithProviderApplicationInfo.getInstance().getDeviceId())
                .compose(RxCompat.<ZenithQRCodeComb>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithQRCodeComb>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithQRCodeComb comb) {
                        viewer.get().onRequestQrCode(comb);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Unlike requestNetQrUrl, a failure here shows the exception message as a
                        // toast instead of sending an empty result.
                        viewer.get().showToast(e.getMessage());
                    }
                });
    }

    // 保存随机UUID
    private String saveLoginUUIDSync() {
        // Strips the hyphens from the 36-character UUID text, leaving 32 hex digits:
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        // Saved before returning, so requestTVWechatLogin, which reads the UUID back from
        // globalInteractor, polls with the value sent in the latest QR request.
        globalInteractor.saveGlobalCurrentLoginUUID(uuid);
        return uuid;
    }

    @Override
    public void requestRotateTask() {
        // The first tick fires at once, then one every 2 s; take(60) stops after ticks 0 to 59,
        // the last at 118 s, and onCompleteCompat then tells the viewer polling ended. Errors are
        // ignored.
        Observable.interval(0L, 2L, TimeUnit.SECONDS)
                .take(60L)
                .compose(RxCompat.<Long>observableOnMain())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                        // Kept so stopRotateTask can cancel the timer; once it is disposed, no
                        // further ticks arrive and onCompleteCompat is not called.
                        disposable = d;
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {

                    }

                    @Override
                    public void onNextCompat(Long tick) {
                        // Each tick starts an independent login request without waiting for the
                        // previous one, so slow responses can overlap.
                        requestTVWechatLogin();
                    }

                    @Override
                    public void onCompleteCompat() {
                        viewer.get().onRequestRotateTask();
                    }
                });
    }

    @Override
    public void stopRotateTask() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void requestMobileLogin(String code) {
        // Stops polling before the code login so timer ticks do not keep issuing type-0 requests
        // alongside it.
        stopRotateTask();
        userInteractor
                .requestLogin(1, code)
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {

                    @Override
                    public void onCompleteCompat() {
                        super.onCompleteCompat();
                        // onNextCompat and onErrorCompat also call onRequestUserInfo, so the
                        // viewer receives it on every outcome, including completion after a
                        // successful item.
                        viewer.get().onRequestUserInfo();
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        viewer.get().onRequestRotateTask();
                        viewer.get().onRequestUserInfo();
                        stopRotateTask();
                        postEvent("account_login");
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().onRequestUserInfo();
                    }
                });
    }

    /**
     * 访客登录
     */
    public void requestVisitLogin() {
        com.dalsaria.xlog.XLog.d("yl", getClass().getName()+"----------------requestVisitLogin");
        // Type 2 with a null argument; no UUID or code is involved, and polling is left running.
        userInteractor.requestLogin(2, null)
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        viewer.get().onRequestRotateTask();
                        viewer.get().onRequestUserInfo();
                        postEvent("account_login");
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().showToast("登录失败");
                    }
                });
    }

    //轮询-手机登录
    public void requestTVWechatLogin() {
        // Reads the UUID last stored by saveLoginUUIDSync, so polling matches the most recent QR
        // request.
        String uuid = globalInteractor.queryGlobalCurrentLoginUUID();
        userInteractor.requestLogin(0, uuid)
                .compose(RxCompat.<ZenithUser>observableOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithUser user) {
                        viewer.get().onRequestRotateTask();
                        viewer.get().onRequestUserInfo();
                        // The first successful poll stops the timer so no further login requests
                        // are sent.
                        stopRotateTask();
                        postEvent("account_login");
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors only reach the base handler, so an unconfirmed poll stays silent
                        // and the next tick simply retries.
                        super.onErrorCompat(e);
                    }
                });
    }
}
