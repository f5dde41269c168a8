// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.c.d.a;

import android.database.Cursor;

/**
 * Small replacement of RapidORM's database delegate.
 */
public interface b_2 {
    /** Runs a statement that returns nothing. */
    void a(String sql);

    /** Runs a query with its arguments. */
    Cursor a(String sql, String[] args);

    /** Compiles a statement. */
    com.wangjie.rapidorm.c.d.c.b_2 b(String sql);
}
