package com.dalsaria.zenith.library.ui.share;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.b.a_2;

/**
 * Pairs the presenter and viewer for showing the share QR code.
 */
public interface ZenithShareContract {

    interface IZenithSharePresenter extends a_2 {
        void requestShareQRCode();
    }

    interface IZenithShareViewer extends com.dalsaria.mvparchitecture.c.Viewer {
        /**
         * Receives the generated bitmap to display.
         */
        void onRequestShareQRCode(Bitmap bitmap);
    }
}
