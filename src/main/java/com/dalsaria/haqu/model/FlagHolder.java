/*
 * Exposes a boolean that stays false, because nothing in the class assigns it.
 */
package com.dalsaria.haqu.model;

public class FlagHolder {
    private boolean value;

    public boolean getValue() {
        return value;
    }
}
