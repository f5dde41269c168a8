/*
 * Pairs a viewer interface and a presenter interface for the online waiting screen. Each presenter
 * request has a matching viewer callback that receives its result: requestCurrentUserInfo answers
 * through onRequestCurrentUserInfo, and requestQrBitmap through onRequestQrBitmap.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import android.graphics.Bitmap;
import android.view.View;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

public interface ZenithOnLineWaitingContract {

    /**
     * Implementers also act as their own click listener, so they must supply onClick as well as
     * the two result callbacks.
     */
    interface IOnLineWaitingViewer extends com.dalsaria.mvparchitecture.c.Viewer, View.OnClickListener {

        /**
         * 获取当前用户成功！
         *
         * @param user
         */
        void onRequestCurrentUserInfo(ZenithUser user);

        /**
         * 获取分享的二维码
         *
         * @param bitmap
         */
        void onRequestQrBitmap(Bitmap bitmap);
    }

    interface IOnLineWaitingPresenter extends Presenter {
        /**
         * 获取当前用户
         */
        void requestCurrentUserInfo();

        /**
         * 请求分享二维码
         *
         * @param str
         */
        void requestQrBitmap(String str);

    }
}
