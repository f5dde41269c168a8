/*
 * Null-tolerant helpers for emptiness checks, bounded list access and iteration.
 */
package com.dalsaria.zenith.library.provider.util.collection;

import java.util.Collection;
import java.util.List;

/**
 * 集合工具
 */
public class CollectionUtil {

    public interface OnForEach<T> {
        void onEach(T value);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** 越界或集合为空时返回null */
    public static <T> T getSafeOrNull(List<T> list, int index) {
        // For a list of size 3, indexes 0 to 2 return elements, while 3 or -1 return null instead
        // of throwing. A stored null element also comes back as null.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /** 集合为空时什么也不做 */
    public static <T> void _forEach(Collection<T> collection, OnForEach<T> onForEach) {
        if (collection == null) {
            return;
        }
        for (T value : collection) {
            // The callback runs on every element in iteration order. Changing the collection
            // inside it can throw ConcurrentModificationException.
            onForEach.onEach(value);
        }
    }
}
