/*
 * A mutable pair with public fields; either may be reassigned or null after construction.
 */
package com.dalsaria.haqu.rx.model;

/**
 * 事件携带的键值对
 */
public class EventValue<K, V> {
    public K key;
    public V value;

    public EventValue(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
