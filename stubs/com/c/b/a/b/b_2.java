// Plain stand-in for the WeChat SDK (not served): WeChat is never installed, so no sign-in succeeds.
package com.c.b.a.b;

/**
 * Stand-in for the WeChat SDK's base response: error code, error text and the response type.
 */
public abstract class b_2 {
    public int a;
    public String b;

    public abstract int a();
}
