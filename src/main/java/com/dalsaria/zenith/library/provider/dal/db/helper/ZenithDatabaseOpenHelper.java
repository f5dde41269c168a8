/*
 * Opens the local user database and prepares it through the ORM library. On creation and on each
 * upgrade it wraps the SQLiteDatabase in a new delegate and passes that delegate to the library's
 * shared instance. Upgrades first add columns to the `user` table with ALTER statements and then
 * finish through onCreate.
 */
package com.dalsaria.zenith.library.provider.dal.db.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.wangjie.rapidorm.c.d.a.a_2;
import com.wangjie.rapidorm.c.d.a.b_2;

public class ZenithDatabaseOpenHelper extends SQLiteOpenHelper {

    //app版本
    private static final int VERSION_V1_0_0 = 1;
    private static final int VERSION_V2_0_3 = 2;
    private static final int VERSION_V2_1_2 = 3;
    /**
     * Value 3, used by the two-argument constructor, so raising it makes SQLiteOpenHelper call
     * onUpgrade on databases stored at a lower version.
     */
    private static final int VERSION_CURRENT = VERSION_V2_1_2;/*本地最新*/
    /**
     * Replaced on every onCreate or onUpgrade, so it wraps the database given to the latest of
     * them.
     */
    private b_2 dbDelegate;


    public ZenithDatabaseOpenHelper(
            Context context, String name) {
        this(context, name, VERSION_CURRENT);
    }

    public ZenithDatabaseOpenHelper(
            Context context, String name, int version) {
        this(context, name, null, version);
    }

    public ZenithDatabaseOpenHelper(
            Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * SQLiteOpenHelper accepts a DatabaseErrorHandler only from API 11, hence the HONEYCOMB
     * target.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ZenithDatabaseOpenHelper(
            Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
            DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        dbDelegate = new a_2(db);
        com.wangjie.rapidorm.c.b.a_2.a().a(dbDelegate);
        com.wangjie.rapidorm.c.b.a_2.a().a(dbDelegate, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dbDelegate = new a_2(db);
        com.wangjie.rapidorm.c.b.a_2.a().a(dbDelegate);

        // The tests read newVersion only, so with newVersion 3 both blocks run whatever oldVersion
        // was. An ALTER that throws, such as one adding a column the table already has, is printed
        // and skipped.
        if (newVersion >= VERSION_V2_0_3) {
            try {
                // Both ALTERs share one try, so if the aliname one throws, the alipay one is not
                // tried; char(20) gives TEXT affinity in SQLite, which does not enforce the
                // length.
                dbDelegate.a("ALTER table `user` add column `aliname` char(20)");
                dbDelegate.a("ALTER table `user` add column `alipay` char(20)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (newVersion >= VERSION_V2_1_2) {
            try {
                dbDelegate.a("ALTER table `user` add column `userType` integer");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Repeats the fresh-install steps on the altered database, including the extra library
        // call with true that onUpgrade itself does not make.
        onCreate(db);
    }
}
