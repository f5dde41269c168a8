/*
 * A subclass with a private constructor, so it cannot be instantiated; EventBus.getInstance()
 * resolves to the inherited static and returns the RxBus singleton.
 */
package com.dalsaria.haqu.rx.bus;

/**
 * RxBus under the name its other callers use: the same single bus
 */
public final class EventBus extends RxBus {
    private EventBus() {
    }
}
