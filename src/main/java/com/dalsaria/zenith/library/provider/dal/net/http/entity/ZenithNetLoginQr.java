/*
 * Serializable QR holder read by Gson: the JSON key qrcode fills qrUrl and subscribe fills
 * netQrStatus, and both can be null.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZenithNetLoginQr implements Serializable {

  /**
   * Value 1 marks the open state of netQrStatus; with getNetQrStatus(0), a missing status yields
   * 0, so it never matches STATE_OPEN.
   */
  public static final int STATE_OPEN = 1;

  /**
   * 二维码URL     可空
   */
  @SerializedName("qrcode")
  private String qrUrl;
  /**
   * 上网二维码状态      可空
   */
  @SerializedName("subscribe")
  private Integer netQrStatus;

  public String getQrUrl() {
    return qrUrl;
  }

  public void setQrUrl(String qrUrl) {
    this.qrUrl = qrUrl;
  }

  public Integer getNetQrStatus() {
    return netQrStatus;
  }

  public int getNetQrStatus(int defValue) {
    return netQrStatus != null ? netQrStatus : defValue;
  }

  public void setNetQrStatus(Integer netQrStatus) {
    this.netQrStatus = netQrStatus;
  }
}
