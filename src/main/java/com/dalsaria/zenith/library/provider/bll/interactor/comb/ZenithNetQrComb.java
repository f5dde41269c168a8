/*
 * Mutable holder pairing the login QR entity from the network layer with a separate QR content URL
 * string. Both fields start null and are filled only through their setters.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNetLoginQr;

public class ZenithNetQrComb {

    private ZenithNetLoginQr zenithNetLoginQr;
    private String qrContentUrl;

    public ZenithNetLoginQr getZenithNetLoginQr() {
        return zenithNetLoginQr;
    }

    public void setZenithNetLoginQr(ZenithNetLoginQr zenithNetLoginQr) {
        this.zenithNetLoginQr = zenithNetLoginQr;
    }

    public String getQrContentUrl() {
        return qrContentUrl;
    }

    public void setQrContentUrl(String qrContentUrl) {
        this.qrContentUrl = qrContentUrl;
    }
}
