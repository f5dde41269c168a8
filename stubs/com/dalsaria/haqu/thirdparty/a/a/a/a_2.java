// Plain stand-in for the third-party sign-in and channel analytics SDK (not served): no sign-in succeeds.
package com.dalsaria.haqu.thirdparty.a.a.a;

/**
 * Stand-in for the social sign-in platform configuration (app id and secret).
 */
public class a_2 {
    public final String appId;
    public final String appSecret;

    public a_2(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
