/*
 * Task that holds the tag list given to MenuRepository.saveMenuTags. call writes it through
 * HomeTagManager.saveTags and returns null, because Callable<Void> has no result value.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.db.dao.HomeTagManager;

import java.util.List;
import java.util.concurrent.Callable;

final class SaveTagsCallable implements Callable<Void> {

    private final List list;

    private SaveTagsCallable(List list) {
        this.list = list;
    }

    public static Callable<Void> create(List list) {
        return new SaveTagsCallable(list);
    }

    @Override
    public Void call() {
        HomeTagManager.getInstance().saveTags(list);
        return null;
    }
}
