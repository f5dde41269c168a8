package com.dalsaria.haqu.ui.newclassification;

import a.a.d.e;

import com.dalsaria.haqu.model.BooleanHolder;

final class SingletonExtractor implements e<Object, Boolean> {
    private static final SingletonExtractor instance = new SingletonExtractor();

    private SingletonExtractor() {
    }

    /**
     * Shared stateless mapper.
     */
    static e<Object, Boolean> getInstance() {
        return instance;
    }

    /**
     * Unwraps a bus event; anything other than a BooleanHolder throws ClassCastException.
     */
    @Override
    public Boolean a(Object input) {
        return ((BooleanHolder) input).getValue();
    }
}
