// A small replacement of the xfunc library's short-named a_2: runs an action on a value when the value is there.
package com.dalsaria.xfunc.b;

import com.dalsaria.xfunc.func.Action1;
import com.dalsaria.xfunc.utils.XFuncUtils;

public final class a_2 {
    private a_2() {
    }

    public static <T> void a(T value, Action1<? super T> action) {
        XFuncUtils.apply(value, action);
    }
}
