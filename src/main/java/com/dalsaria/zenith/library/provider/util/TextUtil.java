/*
 * Null-tolerant checks for empty and blank text.
 */
package com.dalsaria.zenith.library.provider.util;

/**
 * 字符串判断
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** 为空或只有空白字符 */
    public static boolean isBlank(CharSequence text) {
        // trim() only strips characters at or below U+0020, so text made only of, say, ideographic
        // spaces is not blank.
        return text == null || text.toString().trim().length() == 0;
    }
}
