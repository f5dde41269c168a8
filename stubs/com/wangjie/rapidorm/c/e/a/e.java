// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.c.e.a;

/**
 * Small replacement of RapidORM's where clause: a column equal to a value.
 */
public class e {

    final String column;
    final Object value;

    private e(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    public static e a(String column, Object value) {
        return new e(column, value);
    }

    String toSql() {
        return value == null ? "`" + column + "` IS NULL" : "`" + column + "` = ?";
    }
}
