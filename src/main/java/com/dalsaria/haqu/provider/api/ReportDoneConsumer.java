package com.dalsaria.haqu.provider.api;

import a.a.d.d;

/**
 * Empty consumer, so the value of a completed report is deliberately ignored.
 */
final class ReportDoneConsumer implements d {
    public static d get() {
        return INSTANCE;
    }

    private static final ReportDoneConsumer INSTANCE = new ReportDoneConsumer();

    private ReportDoneConsumer() {
    }

    public void a(Object o) {
    }
}
