/*
 * Decrypts each raw response body with a shared ZenithDesHelper before the bytes go further down
 * the request pipeline. The helper is built once, when the class loads, from getSecretKey(); the
 * same string is passed both as a string and as its bytes. onOriginResponseIntercept logs the body
 * and the request's a() value before and after decoding, and never returns null.
 */
package com.dalsaria.zenith.library.application.configuration.network.interceptor.response;

import com.dalsaria.zenith.library.util.des.ZenithDesHelper;
import com.wangjie.dal.request.a.b.a_2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 原始结果解密拦截器.<p>
 * 用来解密原始结果.
 */
public class ZenithOriginResponseEncryptInterceptor implements a_2 {

  private static final String TAG = ZenithOriginResponseEncryptInterceptor.class.getSimpleName();
  /**
   * Static and shared by every instance, so all responses are decoded with one key and one byte
   * value taken from getSecretKey().
   */
  public static ZenithDesHelper DES_HELPER = new ZenithDesHelper(getSecretKey(), getSecretKey().getBytes());

  @Override
  public byte[] onOriginResponseIntercept(com.wangjie.dal.request.a.c.a_2 request, byte[] bytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    com.dalsaria.xlog.XLog.d("db_response", "解密前 url = " + request.a() + "  response = " + new String(bytes));
    byte[] result = DES_HELPER.decode(bytes);
    // A null result from decode becomes an empty array, so the next stage always receives non-null
    // bytes.
    if (result == null) {
      result = new byte[0];
    }
    com.dalsaria.xlog.XLog.d("db_response", "解密后 url = " + request.a() + "  response = " + new String(result));
    return result;
  }

  public static String getSecretKey() {
    return "YOUR_KEY";
  }
}
