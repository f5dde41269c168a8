// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.c.d.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Small replacement of RapidORM's database delegate over Android's SQLiteDatabase.
 */
public class a_2 implements b_2 {

    private final SQLiteDatabase db;

    public a_2(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void a(String sql) {
        log(sql);
        db.execSQL(sql);
    }

    @Override
    public Cursor a(String sql, String[] args) {
        log(sql);
        return db.rawQuery(sql, args);
    }

    @Override
    public com.wangjie.rapidorm.c.d.c.b_2 b(String sql) {
        log(sql);
        return new com.wangjie.rapidorm.c.d.c.b_2(db.compileStatement(sql));
    }

    private static void log(String sql) {
        if (com.wangjie.rapidorm.b.a_2.a) {
            Log.d("RapidORM", sql);
        }
    }
}
