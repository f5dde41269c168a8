/*
 * Fixed client settings: timeouts in seconds used when the shared OkHttpClient is built, and
 * distinct integer codes that RequestAsyn compares to pick GET or POST.
 */
package com.dalsaria.www.okhttp.config;

public final class HttpConstant {

    public final static boolean DEBUG = true;
    public final static int CONNECT_TIMEOUT = 20;
    public final static int READ_TIMEOUT = 20;

    public interface Type {
        int POST = 0x2001;
        int GET = 0x2002;
        int PUT = 0x2003;
        int DELETE = 0x2004;
        int HEAD = 0x2005;
        int PATCH = 0x2006;
    }
}
