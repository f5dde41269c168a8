/*
 * Maps integer timeline codes 0 to 3 to question, answer, win and winner phases; convert yields
 * UNKNOWN for null or any other code, e.g. 4.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

public enum ZenithTimeLineStatus {
  SHOW_QUESTION(0),
  SHOW_ANSWER(1),
  SHOW_WIN(2),
  SHOW_WINNER(3),
  UNKNOWN(-1);

  private int code;

  ZenithTimeLineStatus(int code) {
    this.code = code;
  }

  public static ZenithTimeLineStatus convert(Integer code) {
    if (code != null) {
      for (ZenithTimeLineStatus status : values()) {
        if (status.code == code) {
          return status;
        }
      }
    }
    return UNKNOWN;
  }

}
