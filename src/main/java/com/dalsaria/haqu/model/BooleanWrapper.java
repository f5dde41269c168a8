/*
 * Wraps a single boolean set in the constructor; the class offers no way to change it.
 */
package com.dalsaria.haqu.model;

public class BooleanWrapper {
    private boolean value;

    public BooleanWrapper(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
