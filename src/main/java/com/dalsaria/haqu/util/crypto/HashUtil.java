/*
 * Produces signature digests by passing text to Md5Utils.md5 unchanged.
 */
package com.dalsaria.haqu.util.crypto;

import com.dalsaria.haqu.util.Md5Utils;

/**
 * 签名摘要
 */
public class HashUtil {
    public static String hash(String text) {
        return Md5Utils.md5(text);
    }
}
