/*
 * Defines the two sides of the login screen. The presenter takes requests for a network QR URL, a
 * QR code, a mobile login by code, and starting or stopping a rotating task. The viewer gets
 * results back through four callbacks, one of which carries both a QR URL and its code.
 */
package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;

public interface ZenithLoginContract {

    interface IZenithLoginViewer extends com.dalsaria.mvparchitecture.c.Viewer {
        void onRequestNetQrUrl(String qrUrl, String qrCode);

        void onRequestQrCode(ZenithQRCodeComb qrCodeComb);

        void onRequestUserInfo();

        void onRequestRotateTask();

    }

    interface IZenithLoginPresenter extends Presenter {

        void requestNetQrUrl();

        void requestQrCode();

        void requestMobileLogin(String qrCode);

        void requestRotateTask();

        void stopRotateTask();

    }

}
