/*
 * Sends the phone-code and withdrawal requests of ZenithMoneyContract through the injected
 * interactors and reports results to the viewer on the main scheduler. Each subscription is passed
 * to attachDisposable from the base presenter. A successful withdrawal stores the returned user,
 * posts ZenithUpdateUserInfoEvent on RxBus2 and tells the viewer true; an error tells it false.
 */
package com.dalsaria.zenith.library.ui.money;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

/**
 * <p>描述：提现相关p</p>
 * 1.发送获取验证码接口请求<br>
 * 2.发送提现请求<br>
 */

public class ZenithAwardPresenter extends ZenithBasePresenter implements ZenithMoneyContract.IZenithMoneyPresenter {

    /**
     * Package-private so ZenithAwardPresenter_MembersInjector can set them after the constructor
     * runs; they are null until then.
     */
    ZenithAwardInteractor interactor;
    ZenithUserInteractor userInteractor;
    /**
     * Held through a WeakReference, so the presenter does not keep the viewer alive.
     */
    private WeakReference<ZenithMoneyContract.IZenithMoneyViewer> viewer;

    /**
     * The viewer is cast to IZenithMoneyViewer, so any other Viewer fails here with
     * ClassCastException.
     */
    ZenithAwardPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithMoneyContract.IZenithMoneyViewer) viewer);
    }

    @Override
    public void requestPhoneIdentifyCode(String phone) {
        interactor.requestPhoneIdentifyCode(phone)
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<Void>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Void aVoid) {
                    }

                    @Override
                    public void onCompleteCompat() {
                        // The request gives no value, only completion; only a successful result
                        // shows the toast; this observer does not override error handling.
                        viewer.get().showToast("验证码已发送");
                    }
                });
    }

    @Override
    public void requestPutCash(String alipay, String userName, String phone, String code) {
        // observeOn moves the callbacks to the main scheduler, so the viewer can update its views
        // inside them.
        interactor.requestPutCash(alipay, userName, phone, code)
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<ZenithUser>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewer.get().onRequestPutCash(false);
                    }

                    // Saves the returned user synchronously, so the save is finished before the
                    // update event is posted and before the viewer hears of success.
                    @Override
                    public void onNextCompat(ZenithUser user) {
                        //存储用户信息
                        userInteractor.requestSaveLoginInfoSync(user);
                        RxBus2.get().post(new ZenithUpdateUserInfoEvent());
                        viewer.get().onRequestPutCash(true);
                    }
                });
    }
}
