/*
 * Shared consumer subscribed by saveMenuTags. accept ignores its value, so subscribing only starts
 * the save.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.functions.Consumer;

final class SaveTagsConsumer implements Consumer {

    private static final SaveTagsConsumer INSTANCE = new SaveTagsConsumer();

    private SaveTagsConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) {
    }
}
