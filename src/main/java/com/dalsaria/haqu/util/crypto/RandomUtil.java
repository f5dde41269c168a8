/*
 * Builds random strings of the requested length from 62 letters and digits.
 */
package com.dalsaria.haqu.util.crypto;

import java.util.Random;

/**
 * 随机串
 */
public class RandomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random random = new Random();

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked independently from the shared Random, and a length of 0
            // gives "".
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
