/*
 * Encrypts request text and decrypts response bytes with one DES key and IV per instance. Each
 * call builds a fresh cipher, so an instance keeps no cipher state between calls. encode returns
 * one-line Base64 text. decode takes Base64 bytes and returns the raw plaintext bytes, leaving the
 * charset to the caller.
 */
package com.dalsaria.zenith.library.util.des;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 接口参数与响应的DES加解密（DES/CBC/PKCS5Padding，密文以Base64传输）
 */
public class ZenithDesHelper {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String key;
    private final byte[] iv;

    public ZenithDesHelper(String key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    public String encode(String data) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A null input is encrypted as an empty string. Padding makes every ciphertext a whole
        // number of 8-byte blocks, so 5 bytes give 8 and 8 bytes give 16, and NO_WRAP keeps the
        // Base64 on one line (16 bytes become 24 characters).
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal((data == null ? "" : data).getBytes(UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * @return 明文；内容不是Base64时返回null
     */
    public byte[] decode(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encrypted;
        try {
            encrypted = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // A wrong key or damaged ciphertext surfaces as a thrown BadPaddingException or
        // IllegalBlockSizeException, not as null.
        return cipher(Cipher.DECRYPT_MODE).doFinal(encrypted);
    }

    private Cipher cipher(int mode) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        try {
            // DESKeySpec takes the first 8 bytes of the key's UTF-8 form and rejects a key shorter
            // than 8 bytes with InvalidKeyException.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(UTF_8));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // Only the first 8 bytes of iv are used, and it must hold at least that many.
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec), new IvParameterSpec(iv, 0, 8));
            return cipher;
        } catch (InvalidKeySpecException e) {
            // Wrapping the spec error keeps it within the exceptions the public methods declare.
            throw new InvalidKeyException(e);
        }
    }
}
