/*
 * Searches a list linearly with a caller-supplied match rule, and gives back the index and the
 * item together.
 */
package com.dalsaria.haqu.utils.search;

import com.dalsaria.haqu.rx.model.EventValue;

import java.util.List;

/**
 * 在列表中查找与键匹配的第一项
 */
public class SearchUtils {

    /**
     * Receives the search key and one list item; returning true stops the search at that item.
     */
    public interface Matcher<K, T> {
        boolean match(K key, T item);
    }

    /**
     * Gives the first matching item with its index, or null when the list is null or nothing
     * matches.
     */
    public static <K, T> EventValue<Integer, T> find(K key, List<T> list, Matcher<K, T> matcher) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (matcher.match(key, list.get(i))) {
                    // The index comes first and the item second: searching [a, b, b] for b gives
                    // (1, b).
                    return new EventValue<>(i, list.get(i));
                }
            }
        }
        return null;
    }
}
