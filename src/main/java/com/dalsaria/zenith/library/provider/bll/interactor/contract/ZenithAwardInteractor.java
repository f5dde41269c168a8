/*
 * Declares the award operations: request a phone verification code, submit a cash-out with a
 * payment account, name, phone and code that yields the updated user, and fetch the cash log.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;

public interface ZenithAwardInteractor {

    /**
     * In RxJava 2 an Observable cannot emit null, so an Observable<Void> can only complete or fail
     * and never delivers a value.
     */
    Observable<Void> requestPhoneIdentifyCode(String phone);

    Observable<ZenithUser> requestPutCash(String aliPayId,
                                   String aliPayName,
                                   String phone,
                                   String code);

    Observable<ZenithCashLogInfo> requestCashLog();
}
