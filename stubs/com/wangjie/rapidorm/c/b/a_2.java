// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.c.b;

import com.wangjie.rapidorm.c.d.a.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small replacement of RapidORM's connection: the current database delegate and the table
 * configurations (each entity's generated ENTITY_RORM class) of the registered entities.
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final Map<Class<?>, com.wangjie.rapidorm.c.a.b_2<?>> tableConfigs = new LinkedHashMap<>();
    private volatile b_2 dbDelegate;

    public static a_2 a() {
        return INSTANCE;
    }

    /** Registers an entity class. */
    public synchronized a_2 a(Class<?> tableClazz) {
        b(tableClazz);
        return this;
    }

    /** Sets the database every DAO works on. */
    public void a(b_2 dbDelegate) {
        this.dbDelegate = dbDelegate;
    }

    /** Creates the tables of every registered entity. */
    public synchronized void a(b_2 dbDelegate, boolean ifNotExists) {
        for (com.wangjie.rapidorm.c.a.b_2<?> tableConfig : tableConfigs.values()) {
            tableConfig.createTable(dbDelegate, ifNotExists);
        }
    }

    public b_2 b() {
        if (dbDelegate == null) {
            throw new IllegalStateException("No database open");
        }
        return dbDelegate;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> com.wangjie.rapidorm.c.a.b_2<T> b(Class<T> tableClazz) {
        com.wangjie.rapidorm.c.a.b_2<?> tableConfig = tableConfigs.get(tableClazz);
        if (tableConfig == null) {
            try {
                tableConfig = (com.wangjie.rapidorm.c.a.b_2<?>) Class.forName(tableClazz.getName() + "_RORM").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No table config for " + tableClazz, e);
            }
            tableConfigs.put(tableClazz, tableConfig);
        }
        return (com.wangjie.rapidorm.c.a.b_2<T>) tableConfig;
    }
}
