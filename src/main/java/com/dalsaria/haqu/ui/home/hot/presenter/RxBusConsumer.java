package com.dalsaria.haqu.ui.home.hot.presenter;

import io.reactivex.Flowable;

import com.dalsaria.haqu.model.BooleanWrapper;
import com.dalsaria.haqu.rx.bus.RxBus;
import com.dalsaria.xfunc.action.XAction;

/**
 * Removes the fragment's BooleanWrapper subscription from RxBus; the argument must be the Flowable that
 * getObservable returned.
 */
final class RxBusConsumer implements XAction {
    private static final RxBusConsumer INSTANCE = new RxBusConsumer();

    private RxBusConsumer() {}

    public static XAction getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object subscription) {
        RxBus.getInstance().unregister(BooleanWrapper.class, (Flowable)subscription);
    }

}
