// A small replacement of the xfunc library's lazy holder: builds its value once, on first use.
package com.dalsaria.xfunc.func;

public class Lazy<T> {
    public interface Supplier<T> {
        T get();
    }

    private final Supplier<T> supplier;
    private T value;

    public Lazy(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public synchronized T get() {
        if (value == null) {
            value = supplier.get();
        }
        return value;
    }
}
