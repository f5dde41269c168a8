/*
 * Declares the interfaces that link the share dialog and its presenter: the presenter is asked for
 * the share QR code and hands the resulting Bitmap back through the viewer.
 */
package com.dalsaria.zenith.library.ui.share;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.b.Presenter;

public interface ZenithShareContract {

    interface IZenithSharePresenter extends Presenter {
        void requestShareQRCode();
    }

    interface IZenithShareViewer extends com.dalsaria.mvparchitecture.c.Viewer {
        void onRequestShareQRCode(Bitmap bitmap);
    }
}
