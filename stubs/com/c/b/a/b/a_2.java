package com.c.b.a.b;

/**
 * Stand-in for the WeChat SDK's base request (the SDK is not served; no request ever reaches
 * WeChat).
 */
public abstract class a_2 {
}
