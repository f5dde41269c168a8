/*
 * Keeps one open database for the current user. The constructor registers the ZenithUser model
 * once, before any database is opened. resetDatabase closes the previous helper, opens a helper
 * under the given name and passes its writable database to a_2.a(). Both methods share one lock,
 * so getDatabaseName never sees a switch that is only half done.
 */
package com.dalsaria.zenith.library.provider.dal.db.helper;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.wangjie.rapidorm.c.b.a_2;

/**
 * 数据库：每个用户一个数据库文件，切换用户时关闭旧库、打开新库
 */
public class ZenithDatabaseFactory {

    private static class Holder {
        private static final ZenithDatabaseFactory INSTANCE = new ZenithDatabaseFactory();
    }

    public static ZenithDatabaseFactory getInstance() {
        return Holder.INSTANCE;
    }

    private ZenithDatabaseOpenHelper openHelper;
    private String databaseName;

    private ZenithDatabaseFactory() {
        a_2.a().a(ZenithUser.class);
    }

    public synchronized void resetDatabase(String name) {
        if (openHelper != null) {
            // The old user's helper is closed before the new one is opened, so only one helper is
            // held at a time.
            openHelper.close();
        }
        databaseName = name;
        openHelper = new ZenithDatabaseOpenHelper(ZenithProviderApplication.getInstance().getApplication(), name);
        // Calling getWritableDatabase here opens or creates the new file right away, not on first
        // use.
        a_2.a().a(new com.wangjie.rapidorm.c.d.a.a_2(openHelper.getWritableDatabase()));
    }

    public synchronized String getDatabaseName() {
        return databaseName;
    }
}
