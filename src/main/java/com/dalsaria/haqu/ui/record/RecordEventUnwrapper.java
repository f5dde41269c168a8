package com.dalsaria.haqu.ui.record;

import com.dalsaria.haqu.model.FlagHolder;

/**
 * Maps a bus FlagHolder to its value; it fails with a cast error if given anything else.
 */
final class RecordEventUnwrapper implements a.a.d.e {
    private static final RecordEventUnwrapper INSTANCE = new RecordEventUnwrapper();

    private RecordEventUnwrapper() {
    }

    public static a.a.d.e getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object o) {
        return ((FlagHolder)o).getValue();
    }
}
