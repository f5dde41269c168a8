/*
 * Mutable holder for a cash log: a list of ZenithCashLogItem entries plus a QR code URL, a
 * contract flag, a description and an icon. The constructor sets only the list and the URL, so the
 * other three stay null until their setters run.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.util.List;

public class ZenithCashLogInfo {
    private List<ZenithCashLogItem> cashLogItems;
    private String qrCodeUrl;
    /**
     * Nullable; read it through getIsContract(int) to get a fallback, e.g. null with default 0
     * yields 0.
     */
    private Integer isContract;
    private String description;
    private String icon;

    public ZenithCashLogInfo(List<ZenithCashLogItem> cashLogItems, String qrCodeUrl) {
        this.cashLogItems = cashLogItems;
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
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

    /**
     * Unboxes isContract, or returns defaultValue when it is null, so callers avoid a
     * NullPointerException.
     */
    public int getIsContract(int defaultValue) {
        return isContract != null ? isContract : defaultValue;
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
