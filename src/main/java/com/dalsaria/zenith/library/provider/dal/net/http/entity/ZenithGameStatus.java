/*
 * Maps integer game status codes 0, 1 and 2 to constants; convert returns UNKNOWN for null or any
 * unmatched code.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

public enum ZenithGameStatus {
  NOT_STARTED(0),
  PROCESSING(1),
  FINISHED(2),
  UNKNOWN(-1);

  private int code;

  ZenithGameStatus(int code) {
    this.code = code;
  }

  public static ZenithGameStatus convert(Integer code) {
    if (code != null) {
      for (ZenithGameStatus status : values()) {
        if (status.code == code) {
          return status;
        }
      }
    }
    return UNKNOWN;
  }

}
