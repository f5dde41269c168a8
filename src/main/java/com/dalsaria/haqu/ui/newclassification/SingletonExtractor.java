/*
 * Map step on the BooleanHolder stream that unwraps each holder to its Boolean for FocusConsumer;
 * any other input type fails with a ClassCastException.
 */
package com.dalsaria.haqu.ui.newclassification;

import io.reactivex.functions.Function;

import com.dalsaria.haqu.model.BooleanHolder;

final class SingletonExtractor implements Function<Object, Boolean> {
    private static final SingletonExtractor instance = new SingletonExtractor();

    private SingletonExtractor() {
    }

    static Function<Object, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean apply(Object input) {
        return ((BooleanHolder) input).getValue();
    }
}
