/*
 * Maps integer user status codes to constants: 0 not logged in, 1 can answer, 2 out, 3 watching;
 * convert returns UNKNOWN for any other value, including null.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

public enum ZenithUserStatus {
  NOT_LOGIN(0),
  CAN_ANSWER(1),
  OUT(2),
  WATCHING(3),
  UNKNOWN(-1);

  private int code;

  ZenithUserStatus(int code) {
    this.code = code;
  }

  public static ZenithUserStatus convert(Integer code) {
    if (code != null) {
      for (ZenithUserStatus status : values()) {
        if (status.code == code) {
          return status;
        }
      }
    }
    return UNKNOWN;
  }

}
