/*
 * Integer server response codes as constants; the private constructor prevents instantiation.
 */
package com.dalsaria.zenith.library.provider.dal.net.http;

public final class ZenithResponseCode {
  private ZenithResponseCode() {
  }

  public static final int ERROR_TOKEN_EXPIRES = 101;

  public static final int SUCCEED_LOGIN_SELECT_CATE = 6214;
}
