/*
 * Singleton RxJava Function that casts each bus item to FlagHolder and returns its value. The
 * fragment uses it to unwrap refresh events.
 */
package com.dalsaria.haqu.ui.record;

import com.dalsaria.haqu.model.FlagHolder;

final class RecordEventUnwrapper implements io.reactivex.functions.Function {
    private static final RecordEventUnwrapper INSTANCE = new RecordEventUnwrapper();

    private RecordEventUnwrapper() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        return ((FlagHolder)o).getValue();
    }
}
