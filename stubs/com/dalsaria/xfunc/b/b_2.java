// A small replacement of the xfunc library's lazy holder (short name b.b_2): builds its value once, on first use.
package com.dalsaria.xfunc.b;

public class b_2<T> {
    public interface Supplier<T> {
        T get();
    }

    private final Supplier<T> supplier;
    private T value;

    public b_2(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public synchronized T a() {
        if (value == null) {
            value = supplier.get();
        }
        return value;
    }

    public T get() {
        return a();
    }
}
