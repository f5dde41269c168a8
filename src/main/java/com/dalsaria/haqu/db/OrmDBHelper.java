/*
 * Opens the SQLite database through ORMLite, creates the tables for HomeTagBean and
 * PlayRecordBean, and hands out cached Dao objects for them. getHelper keeps one process-wide
 * helper built on the application context, and the Dao classes obtain their Dao objects through
 * getDao. The schema version follows the app's version code, so every new version code rebuilds
 * both tables from scratch.
 */
package com.dalsaria.haqu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalsaria.haqu.util.config.AppConfig;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class OrmDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "haqu_db";

    private static OrmDBHelper instance;

    /**
     * Read once when the class loads; an app update with a higher version code makes
     * SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static final int DB_VERSION = Integer.valueOf(AppConfig.getInstance().getVersionCode());

    public OrmDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        Log.e("hll",DB_VERSION+"");
    }

    private Map<String, Dao> daos = new HashMap<>();

    private OrmDBHelper(Context context, String databaseName,
                        SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, DB_NAME, factory, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource,
                    HomeTagBean.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    PlayRecordBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Both tables are dropped, with errors for missing tables ignored, and then recreated,
            // so every stored play record and tag counter is lost on upgrade.
            TableUtils.dropTable(connectionSource, HomeTagBean.class, true);
            TableUtils.dropTable(connectionSource, PlayRecordBean.class, true);
            this.onCreate(sqLiteDatabase, connectionSource);
            Log.d("OrmDBHelperCustom", "oldVersion:" + oldVersion);
        } catch (Exception e) {
            //这里忽略报错
        }
    }

    /**
     * The application context keeps the shared helper from holding an Activity; once built, later
     * calls return that instance and ignore their argument.
     */
    public static synchronized OrmDBHelper getHelper(Context context) {
        if (instance == null) {
            context = context.getApplicationContext();
            synchronized (OrmDBHelper.class) {
                if (instance == null)
                    instance = new OrmDBHelper(context);
            }
        }
        return instance;
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();
        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }

}
