/*
 * Encrypts a string with AES in CBC mode, using a key and IV built from fixed strings, and returns
 * single-line Base64 text.
 */
package com.dalsaria.haqu.util.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口参数的AES加密（AES/CBC/PKCS5Padding，结果为Base64）
 */
public class AesEncryptor {
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String IV = "YOUR_AES_IV_16BT";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final AesEncryptor instance = new AesEncryptor();

    public static AesEncryptor getInstance() {
        return instance;
    }

    public String encrypt(String value) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // A new Cipher is made per call because Cipher objects keep state between calls, which
        // lets the shared instance serve several threads.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key and IV are the UTF-8 bytes of 16-character ASCII strings, giving a 16-byte AES
        // key and the 16-byte IV that CBC needs.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"), new IvParameterSpec(IV.getBytes(UTF_8)));
        // Padding rounds up to whole 16-byte blocks: a 5-byte value gives 16 bytes and 24 Base64
        // characters, and a 16-byte value gives 32 bytes.
        return Base64.encodeToString(cipher.doFinal(value.getBytes(UTF_8)), Base64.NO_WRAP);
    }
}
