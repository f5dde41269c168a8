/*
 * Stateless singleton action that takes the cache stream the activity hands over in onDestroy and
 * passes it to RxBus.setSubject under the BooleanHolder key.
 */
package com.dalsaria.haqu.ui.newclassification;

import io.reactivex.Flowable;

import com.dalsaria.haqu.model.BooleanHolder;
import com.dalsaria.haqu.rx.bus.RxBus;
import com.dalsaria.xfunc.func.XFuncAction;

final class CacheConsumer implements XFuncAction {
    private static final CacheConsumer instance = new CacheConsumer();

    static XFuncAction getInstance() {
        return instance;
    }

    @Override
    public void call(Object booleanHolderSubject) {
        // Any argument that is not a Flowable fails with a ClassCastException at this cast.
        RxBus.getInstance().setSubject(BooleanHolder.class, (Flowable<BooleanHolder>) booleanHolderSubject);
    }

}
