// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.c.d.c;

import android.database.sqlite.SQLiteStatement;

/**
 * Small replacement of RapidORM's statement: binds arguments (1-based) and runs it.
 */
public class b_2 {

    private final SQLiteStatement statement;

    public b_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    /** Binds a value of any type: null, a whole or decimal number, or text. */
    public void a(int index, Object value) {
        if (value == null) {
            a(index);
        } else if (value instanceof Boolean) {
            a(index, (Boolean) value ? 1L : 0L);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            a(index, ((Number) value).longValue());
        } else {
            a(index, value.toString());
        }
    }

    public void b() {
        try {
            statement.execute();
        } finally {
            statement.close();
        }
    }
}
