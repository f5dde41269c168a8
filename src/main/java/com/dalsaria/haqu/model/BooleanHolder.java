/*
 * Wraps a single boolean that is set in the constructor and only read afterwards.
 */
package com.dalsaria.haqu.model;

public class BooleanHolder {
    private boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
