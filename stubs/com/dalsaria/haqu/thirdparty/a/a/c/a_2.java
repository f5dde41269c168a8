// Plain stand-in for the third-party sign-in and channel analytics SDK (not served): no sign-in succeeds.
package com.dalsaria.haqu.thirdparty.a.a.c;

/**
 * Stand-in for the social sign-in result: its message.
 */
public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
