/*
 * Adds the login QR payload, read from JSON key "qrcodeInfo", to the base response. It stays null
 * when the server sends no such key.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNetLoginQr;
import com.google.gson.annotations.SerializedName;

public class ZenithNetLoginQrResponse extends ZenithBaseHttpResponse {

    @SerializedName("qrcodeInfo")
    private ZenithNetLoginQr netLoginQr;

    public ZenithNetLoginQr getNetLoginQr() {
        return netLoginQr;
    }

    public void setNetLoginQr(ZenithNetLoginQr netLoginQr) {
        this.netLoginQr = netLoginQr;
    }

}
