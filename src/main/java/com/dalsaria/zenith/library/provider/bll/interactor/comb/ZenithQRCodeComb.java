/*
 * Pairs a QR Bitmap with a content string; both are set in the constructor and can be replaced
 * later through setters.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import android.graphics.Bitmap;

public class ZenithQRCodeComb {

    private Bitmap qrBitmap;
    private String qrContent;

    /**
     * Neither argument is checked, so null for either one is stored as is.
     */
    public ZenithQRCodeComb(Bitmap qrBitmap, String qrContent) {
        this.qrBitmap = qrBitmap;
        this.qrContent = qrContent;
    }

    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    public void setQrBitmap(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
    }

    public String getQrContent() {
        return qrContent;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }
}
