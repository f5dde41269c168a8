package com.dalsaria.haqu.provider.api;

import a.a.d.d;

/**
 * A result handler that does nothing, used where a subscriber is needed but the result is not.
 */
final class SaveTagsConsumer implements d {

    private static final SaveTagsConsumer INSTANCE = new SaveTagsConsumer();

    private SaveTagsConsumer() {
    }

    public static d getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
    }
}
