/*
 * Turns a float price into plain decimal text.
 */
package com.dalsaria.zenith.library.util;

import java.math.BigDecimal;

public class ZenithPriceUtil {

    /**
     * An amount of yuan with at most two decimals and no trailing zeros, e.g. 12.5 gives "12.5".
     */
    public static String formatPrice(float price) {
        // Going through Float.toString avoids the float's binary digits. For example, 3.456 rounds
        // to 3.46, while 10.0 strips to 1E+1, which the negative-scale branch turns back into
        // "10".
        BigDecimal value = new BigDecimal(Float.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
