// Plain stand-in for the WeChat SDK (not served): WeChat is never installed, so no sign-in succeeds.
package com.c.b.a.d;

/**
 * Stand-in for the WeChat SDK's authorisation messages: the request (scope, state) and the
 * response (code, state), whose type is 1.
 */
public class c {

    public static class a_2 extends com.c.b.a.b.a_2 {
        public String c;
        public String d;
    }

    public static class b_2 extends com.c.b.a.b.b_2 {
        public String e;
        public String f;

        @Override
        public int a() {
            return 1;
        }
    }
}
