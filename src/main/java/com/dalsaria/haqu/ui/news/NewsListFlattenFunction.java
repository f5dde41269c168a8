package com.dalsaria.haqu.ui.news;

import a.a.g_2;

import java.util.List;

/**
 * Stateless function that turns a list into a stream of its elements, so each one can be tested on
 * its own.
 */
final class NewsListFlattenFunction implements a.a.d.e {
    private static final NewsListFlattenFunction INSTANCE = new NewsListFlattenFunction();

    private NewsListFlattenFunction() {
    }

    public static a.a.d.e getInstance() {
        return INSTANCE;
    }

    @Override // a.a.d.e
    public Object a(Object obj) {
        // An empty list yields no elements, so nothing reaches later steps.
        return g_2.a((Iterable) ((List) obj));
    }
}
