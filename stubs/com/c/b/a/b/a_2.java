// Plain stand-in for the WeChat SDK (not served): WeChat is never installed, so no sign-in succeeds.
package com.c.b.a.b;

/**
 * Stand-in for the WeChat SDK's base request (the SDK is not served; no request ever reaches
 * WeChat).
 */
public abstract class a_2 {
}
