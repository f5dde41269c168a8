/*
 * List-editing operations and positional lookup that BaseRecyclerAdapter implements.
 */
package com.syviria.extension.adapter;

import java.util.List;

public interface IDataListener<T> {

    void add(T t);

    void addAtPosition(T t, int position);

    void addSub(int startPosition, List<T> subList);

    void remove(T t);

    void removeAtPosition(int position);

    void clear();

    T getItem(int position);
}
