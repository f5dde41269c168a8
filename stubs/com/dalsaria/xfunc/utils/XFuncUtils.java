// A small replacement of the xfunc library's XFuncUtils: runs an action on a value when the value is there.
package com.dalsaria.xfunc.utils;

import com.dalsaria.xfunc.func.Action1;

public final class XFuncUtils {
    private XFuncUtils() {
    }

    public static <T> void apply(T value, Action1<? super T> action) {
        if (value != null) {
            action.call(value);
        }
    }

    public static <T> void invoke(T value, Action1<? super T> action) {
        apply(value, action);
    }

    public static <T> void call(T value, Action1<? super T> action) {
        apply(value, action);
    }
}
