// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.c.a;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small replacement of RapidORM's table configuration, the base of the generated *_RORM classes:
 * the table name, its columns and the binding of a row to statements and from cursors.
 */
public abstract class b_2<T> {

    protected String tableName;
    protected final List<a_2> allColumnConfigs = new ArrayList<>();
    protected final List<a_2> pkColumnConfigs = new ArrayList<>();
    protected final List<a_2> noPkColumnConfigs = new ArrayList<>();
    protected final Map<String, a_2> allFieldColumnConfigMapper = new HashMap<>();
    protected final Class<T> tableClazz;

    public b_2(Class<T> tableClazz) {
        this.tableClazz = tableClazz;
        parseAllConfigs();
    }

    protected abstract void parseAllConfigs();

    protected a_2 buildColumnConfig(String columnName, boolean autoincrement, boolean notNull, String defaultValue,
                                    boolean index, boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        return new a_2(columnName, primaryKey, dbType);
    }

    public abstract int bindInsertArgs(T instance, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex);

    public abstract int bindUpdateArgs(T instance, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex);

    public abstract int bindPkArgs(T instance, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex);

    public abstract T parseFromCursor(Cursor cursor);

    public abstract void createTable(com.wangjie.rapidorm.c.d.a.b_2 dbDelegate, boolean ifNotExists);

    public String getTableName() {
        return tableName;
    }

    public List<a_2> getAllColumnConfigs() {
        return allColumnConfigs;
    }
}
