package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import b.a.h_2;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;

public interface ZenithAwardInteractor {

    /**
     * Sends the sms code that requestPutCash later passes as code for the same phone.
     */
    h_2<Void> requestPhoneIdentifyCode(String phone);

    /**
     * Yields the user info from the cash response.
     */
    h_2<ZenithUser> requestPutCash(String aliPayId,
                                   String aliPayName,
                                   String phone,
                                   String code);

    h_2<ZenithCashLogInfo> requestCashLog();
}
