/*
 * Finds the first element of a collection that a caller-supplied predicate accepts for a given
 * key, in the collection's iteration order.
 */
package com.dalsaria.zenith.library.provider.util.collection;

import java.util.Collection;

/**
 * 从集合中挑选元素
 */
public class CollectionPicker {

    /**
     * The predicate receives the key unchanged with every element, so one implementation can serve
     * many different keys.
     */
    public interface PickerController {
        /** value是否为key要找的元素 */
        boolean isPicked(Object key, Object value);
    }

    /** 第一个被挑中的元素，没有时返回null */
    public static <T> T _pickFirst(Object key, Collection<T> collection, PickerController controller) {
        // A null collection and no match both give null. A matching null element also gives null,
        // so callers cannot tell those cases apart.
        if (collection == null) {
            return null;
        }
        for (T value : collection) {
            if (controller.isPicked(key, value)) {
                return value;
            }
        }
        return null;
    }
}
