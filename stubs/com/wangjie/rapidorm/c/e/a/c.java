// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.c.e.a;

import com.wangjie.rapidorm.c.a.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small replacement of RapidORM's update builder: where, the columns to set, and running it.
 */
public class c<T> {

    private final b_2<T> tableConfig;
    private e where;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public c(b_2<T> tableConfig) {
        this.tableConfig = tableConfig;
    }

    public c<T> a(e where) {
        this.where = where;
        return this;
    }

    public c<T> a(String column, Object value) {
        values.put(column, value);
        return this;
    }

    public void c() throws com.wangjie.rapidorm.d.a_2 {
        StringBuilder sql = new StringBuilder("UPDATE `").append(tableConfig.getTableName()).append("` SET ");
        int i = 0;
        for (String column : values.keySet()) {
            sql.append(i++ == 0 ? "" : ", ").append('`').append(column).append("` = ?");
        }
        if (where != null) {
            sql.append(" WHERE ").append(where.toSql());
        }
        try {
            com.wangjie.rapidorm.c.d.c.b_2 statement = com.wangjie.rapidorm.c.b.a_2.a().b().b(sql.toString());
            int index = 1;
            for (Object value : values.values()) {
                statement.a(index++, value);
            }
            if (where != null && where.value != null) {
                statement.a(index, where.value);
            }
            statement.b();
        } catch (RuntimeException e) {
            throw new com.wangjie.rapidorm.d.a_2(sql.toString(), e);
        }
    }
}
