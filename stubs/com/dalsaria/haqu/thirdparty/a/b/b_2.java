// Plain stand-in for the third-party sign-in and channel analytics SDK (not served): no sign-in succeeds.
package com.dalsaria.haqu.thirdparty.a.b;

/**
 * Stand-in for the channel analytics app key.
 */
public class b_2 {
    public final String appKey;

    public b_2(String appKey) {
        this.appKey = appKey;
    }
}
