/*
 * Small text helpers: one colours a single range of a string, the other strips a money text down
 * to its digits and decimal points.
 */
package com.dalsaria.zenith.library.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class ZenithTextUtil {

    /**
     * The content with the characters from start to end in the given colour.
     */
    public static SpannableString getSpannableString(String content, int start, int end, int color) {
        SpannableString spannableString = new SpannableString(content);
        // start and end index into content and must lie within it; EXCLUSIVE_EXCLUSIVE keeps text
        // later inserted at either edge out of the colour.
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The number in a money text: everything but digits and the decimal point dropped, e.g.
     * "¥20.50元" gives "20.50"; null stays null.
     */
    public static String preProcess(String money) {
        return money == null ? null : money.replaceAll("[^0-9.]", "");
    }
}
