/*
 * Computes the MD5 of a string and renders it as 32 lowercase hex characters, two per digest byte,
 * high nibble first. The string is encoded with the platform default charset, so non-ASCII input
 * is hashed as that charset's bytes. Any failure, including a null argument, returns null.
 */
package com.dalsaria.haqu.util;

import java.security.MessageDigest;

public class Md5Utils {

    public static final String md5(final String str) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            byte[] btInput = str.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            // The digest is 16 bytes, so the buffer holds 32 characters and k advances by two for
            // each byte.
            char str1[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // A byte is sign-extended when shifted, so the mask keeps only the nibble: 0xA5
                // (-91) becomes 0xFFFFFFA5, >>> 4 gives 0x0FFFFFFA and & 0xf gives 0xA, written
                // 'a'; the low nibble 5 then gives '5'.
                str1[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str1[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str1);
        } catch (Exception e) {
            return null;
        }
    }

}
