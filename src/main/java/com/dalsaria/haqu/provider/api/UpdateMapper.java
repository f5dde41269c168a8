/*
 * Pass-through mapper for fetchUpdateInfo. call casts the parsed response to UpdateBean and
 * returns the same object unchanged.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.UpdateBean;
import com.dalsaria.xfunc.func.XFunc1;

final class UpdateMapper implements XFunc1 {

    private static final UpdateMapper INSTANCE = new UpdateMapper();

    private UpdateMapper() {
    }

    public static XFunc1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object updateBean) {
        return (UpdateBean) updateBean;
    }
}
