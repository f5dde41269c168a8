// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.c.e.a;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.b_2;

/**
 * Small replacement of RapidORM's query builder: where, limit, and the first row.
 */
public class a_2<T> {

    private final b_2<T> tableConfig;
    private e where;
    private Integer limit;

    public a_2(b_2<T> tableConfig) {
        this.tableConfig = tableConfig;
    }

    public a_2<T> a(e where) {
        this.where = where;
        return this;
    }

    public a_2<T> a(Integer limit) {
        this.limit = limit;
        return this;
    }

    /** The first row found, or null. */
    public T c() {
        StringBuilder sql = new StringBuilder("SELECT * FROM `").append(tableConfig.getTableName()).append('`');
        String[] args = null;
        if (where != null) {
            sql.append(" WHERE ").append(where.toSql());
            if (where.value != null) {
                args = new String[]{String.valueOf(where.value)};
            }
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit.intValue());
        }
        try (Cursor cursor = com.wangjie.rapidorm.c.b.a_2.a().b().a(sql.toString(), args)) {
            return cursor.moveToFirst() ? tableConfig.parseFromCursor(cursor) : null;
        }
    }
}
