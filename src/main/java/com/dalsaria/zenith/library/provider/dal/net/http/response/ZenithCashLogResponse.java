/*
 * Extends the base response with a list of cash log items from "cashlog", a QR code URL from
 * "contact_qr", a flag from "iscontact", a description from "desc" and an icon string from "icon".
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenithCashLogResponse extends ZenithBaseHttpResponse {

    @SerializedName("cashlog")
    private List<ZenithCashLogItem> cashLogItems;

    @SerializedName("contact_qr")
    private String qrCodeUrl;

    /**
     * Kept as a nullable Integer, so an absent "iscontact" key reads back as null, not 0. Callers
     * must check it before unboxing.
     */
    @SerializedName("iscontact")
    private Integer isContract;

    @SerializedName("desc")
    private String description;

    @SerializedName("icon")
    private String icon;

    /**
     * Null when "cashlog" was missing from the body.
     */
    public List<ZenithCashLogItem> getCashLogItems() {
        return cashLogItems;
    }

    public void setCashLogItems(List<ZenithCashLogItem> cashLogItems) {
        this.cashLogItems = cashLogItems;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public Integer getIsContract() {
        return isContract;
    }

    public void setIsContract(Integer isContract) {
        this.isContract = isContract;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
