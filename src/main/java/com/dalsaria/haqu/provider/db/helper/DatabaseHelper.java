/*
 * Opens the app's single SQLite database for ORMLite, creates the tag and play-record tables, and
 * hands out cached DAOs to the managers. The schema version is the app's version code, so any
 * change of version code rebuilds both tables empty.
 */
package com.dalsaria.haqu.provider.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalsaria.haqu.data.apps.DeviceInfo;
import com.dalsaria.haqu.provider.db.model.HomeTagBean;
import com.dalsaria.haqu.provider.db.model.PlayRecordBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * The version code must be a numeric string; it is parsed once, when the class loads.
     */
    private static final int version = Integer.valueOf(DeviceInfo.getInstance().getVcode());
    private static DatabaseHelper instance;
    /**
     * DAOs keyed by the entity's simple class name, accessed only inside the synchronized getDao.
     */
    private Map<String, Dao> daoCache;

    public DatabaseHelper(Context context) {
        super(context, "haqu_db", null, version);
        daoCache = new HashMap<>();
        Log.e("devtag", version + "");
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // IF NOT EXISTS lets onUpgrade call this even if a drop left a table in place.
            TableUtils.createTableIfNotExists(connectionSource, HomeTagBean.class);
            TableUtils.createTableIfNotExists(connectionSource, PlayRecordBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Upgrading keeps no data: both tables are dropped, ignoring errors, then recreated,
            // and any exception is discarded.
            TableUtils.dropTable(connectionSource, HomeTagBean.class, true);
            TableUtils.dropTable(connectionSource, PlayRecordBean.class, true);
            onCreate(db, connectionSource);
            Log.d("OrmDBHelperCustom", "oldVersion:" + oldVersion);
        } catch (Exception e) {
        }
    }

    public synchronized static DatabaseHelper getInstance(Context context) {
        if (null == instance) {
            // The helper lives for the whole process, so it keeps the application context, not the
            // caller's.
            context = context.getApplicationContext();
            synchronized (DatabaseHelper.class) {
                if (null == instance) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();
        // The first request for an entity asks ORMLite for its DAO and stores it; later requests
        // reuse that DAO.
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

}
