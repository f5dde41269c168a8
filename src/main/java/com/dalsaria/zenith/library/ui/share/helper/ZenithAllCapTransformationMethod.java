/*
 * Maps each lowercase ASCII letter to the uppercase letter at the same index when allCaps is set,
 * and maps nothing when it is not.
 */
package com.dalsaria.zenith.library.ui.share.helper;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed letters in upper case while the text itself keeps what was typed.
 */
public class ZenithAllCapTransformationMethod extends ReplacementTransformationMethod {

    /**
     * LOWER and UPPER must keep the same length and order, because characters are paired by
     * position; for example, index 2 maps 'c' to 'C'.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final boolean allCaps;

    public ZenithAllCapTransformationMethod(boolean allCaps) {
        this.allCaps = allCaps;
    }

    @Override
    protected char[] getOriginal() {
        // Empty arrays when allCaps is false leave the text shown exactly as typed.
        return allCaps ? LOWER : new char[0];
    }

    @Override
    protected char[] getReplacement() {
        return allCaps ? UPPER : new char[0];
    }
}
