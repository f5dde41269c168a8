// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.c.c;


/**
 * Small replacement of RapidORM's DAO base over the connection's current database.
 */
public class b_2<T> implements a_2<T> {

    protected final Class<T> tClazz;

    public b_2(Class<T> tClazz) {
        this.tClazz = tClazz;
    }

    protected com.wangjie.rapidorm.c.a.b_2<T> getTableConfig() {
        return com.wangjie.rapidorm.c.b.a_2.a().b(tClazz);
    }

    @Override
    public void insertOrUpdate(T model) throws Exception {
        com.wangjie.rapidorm.c.a.b_2<T> config = getTableConfig();
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (com.wangjie.rapidorm.c.a.a_2 column : config.getAllColumnConfigs()) {
            columns.append(columns.length() == 0 ? "" : ", ").append('`').append(column.columnName).append('`');
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        com.wangjie.rapidorm.c.d.c.b_2 statement = com.wangjie.rapidorm.c.b.a_2.a().b()
                .b("INSERT OR REPLACE INTO `" + config.getTableName() + "` (" + columns + ") VALUES (" + marks + ")");
        config.bindInsertArgs(model, statement, 0);
        statement.b();
    }

    public com.wangjie.rapidorm.c.e.a.a_2<T> queryBuilder() {
        return new com.wangjie.rapidorm.c.e.a.a_2<>(getTableConfig());
    }

    public com.wangjie.rapidorm.c.e.a.c<T> updateBuilder() {
        return new com.wangjie.rapidorm.c.e.a.c<>(getTableConfig());
    }
}
