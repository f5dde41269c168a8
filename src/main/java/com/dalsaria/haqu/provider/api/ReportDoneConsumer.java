/*
 * Shared Consumer whose accept does nothing. reportStatistic subscribes with it, and since runVoid
 * emits no items, it is never called there.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.functions.Consumer;

final class ReportDoneConsumer implements Consumer {
    public static Consumer get() {
        return INSTANCE;
    }

    private static final ReportDoneConsumer INSTANCE = new ReportDoneConsumer();

    private ReportDoneConsumer() {
    }

    public void accept(Object o) {
    }
}
