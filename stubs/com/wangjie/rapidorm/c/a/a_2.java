// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.c.a;

/**
 * Small replacement of RapidORM's column configuration.
 */
public class a_2 {
    public final String columnName;
    public final boolean primaryKey;
    public final String dbType;

    public a_2(String columnName, boolean primaryKey, String dbType) {
        this.columnName = columnName;
        this.primaryKey = primaryKey;
        this.dbType = dbType;
    }
}
