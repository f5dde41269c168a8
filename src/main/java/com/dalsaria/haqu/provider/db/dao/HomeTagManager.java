/*
 * Keeps home-screen tags in the local SQLite database through ORMLite, as a lazily built
 * singleton. saveTags maps server menu tags to rows keyed by tag id, and getTags reads them back
 * sorted by click count.
 */
package com.dalsaria.haqu.provider.db.dao;

import android.content.Context;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.provider.db.helper.DatabaseHelper;
import com.dalsaria.haqu.provider.db.model.HomeTagBean;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * tag counts manager
 */
public class HomeTagManager {
    private DatabaseHelper helper;

    private HomeTagManager() {
    }


    public static HomeTagManager getInstance() {
        return HomeTagHolder.instance;
    }

    private static class HomeTagHolder {
        private static final HomeTagManager instance = new HomeTagManager(HaquApplication.getInstance());
    }

    private HomeTagManager(Context context) {
        helper = DatabaseHelper.getInstance(context);
        // Opening the writable database runs the helper's onCreate or onUpgrade now, so the tables
        // exist before any DAO call.
        helper.getWritableDatabase();
    }

    public void saveTag(HomeTagBean bean) {
        try {
            Dao dao = helper.getDao(HomeTagBean.class);
            if (bean != null) {
                // A new tag_id inserts a row; a stored one has every column overwritten.
                dao.createOrUpdate(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<HomeTagBean> getTags() {
        List<HomeTagBean> tags;
        try {
            // Ascending, so the least-clicked tags come first; a failed query yields an empty
            // list.
            tags = helper.getDao(HomeTagBean.class).queryBuilder().orderBy("tagClickCounts", true).query();
            if (tags != null) {
                return tags;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        tags = new ArrayList<>();
        return tags;
    }

    public void saveTags(List<MenuBean.TagsBean> list) {
        HomeTagBean tag;
        for (MenuBean.TagsBean bean : list) {
            // Only id and name are set, so re-saving a stored tag writes its counters back to
            // zero.
            tag = new HomeTagBean();
            tag.tagId = bean.getId();
            tag.tagName = bean.getName();
            saveTag(tag);
        }
    }
}
