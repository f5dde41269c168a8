// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.c.c;

/**
 * Small replacement of RapidORM's DAO interface.
 */
public interface a_2<T> {
    /** Inserts the row, or replaces the row with the same primary key. */
    void insertOrUpdate(T model) throws Exception;
}
