/*
 * Treats a CharSequence as empty when it is null or has length zero; whitespace counts as content.
 */
package com.dalsaria.haqu.util;

/**
 * @desc 字符工具类
 */

public class CharSequenceUtils {

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true; else
            return false;
    }
}
