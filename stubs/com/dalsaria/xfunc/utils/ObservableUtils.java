// A small replacement of the xfunc library's ObservableUtils: hands a value that is there to an action.
package com.dalsaria.xfunc.utils;

import com.dalsaria.xfunc.func.Action1;

public final class ObservableUtils {
    private ObservableUtils() {
    }

    public static <T> void accept(T value, Action1<? super T> action) {
        XFuncUtils.apply(value, action);
    }

    /** Runs the action on the value when it is there and gives the value back. */
    public static <T> T peek(T value, Action1<? super T> action) {
        accept(value, action);
        return value;
    }
}
