package com.dalsaria.haqu.ui.record;

import io.reactivex.Flowable;

import com.dalsaria.haqu.model.FlagHolder;
import com.dalsaria.haqu.rx.bus.EventBus;
import com.dalsaria.xfunc.func.Action1;

/**
 * Posts the given stream object to the bus under the FlagHolder key; the argument must be a Flowable or
 * the cast fails.
 */
final class RegisterConsumer implements Action1 {
    private static final RegisterConsumer INSTANCE = new RegisterConsumer();

    private RegisterConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        EventBus.getInstance().post(FlagHolder.class, (Flowable)o);
    }
}
