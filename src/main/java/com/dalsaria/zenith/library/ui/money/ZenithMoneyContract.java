/*
 * Pairs the withdrawal viewer and presenter interfaces implemented by ZenithAwardDialog and
 * ZenithAwardPresenter.
 */
package com.dalsaria.zenith.library.ui.money;

import com.dalsaria.mvparchitecture.b.Presenter;

public interface ZenithMoneyContract {
    interface IZenithMoneyViewer extends com.dalsaria.mvparchitecture.c.Viewer {
        /**
         * Receives true on success and false on error from the put-cash request.
         */
        void onRequestPutCash(Boolean success);
    }

    interface IZenithMoneyPresenter extends Presenter {
        void requestPhoneIdentifyCode(String phone);

        void requestPutCash(String alipay, String userName, String phone, String code);
    }
}
