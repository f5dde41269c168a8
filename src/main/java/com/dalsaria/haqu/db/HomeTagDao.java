/*
 * Keeps per-tag show and click statistics for home-page tags through an ORMLite Dao. Each write
 * reads the row by tag id, builds a HomeTagBean from the menu tag if none exists, changes its
 * counters and saves with createOrUpdate, so callers never need to create rows first. One shared
 * instance is built from the application context on the first getInstance call. SQLExceptions are
 * printed and swallowed, and reads then return null or an empty list.
 */
package com.dalsaria.haqu.db;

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
 * 首页类目数据和用户点击数据统计
 */

public class HomeTagDao {

    private DatabaseHelper mHelper;

    private HomeTagDao() {
    }

    public static HomeTagDao getInstance() {
        return HomeTagDaoHolder.instance;
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization makes that happen once even across threads.
     */
    private static class HomeTagDaoHolder {
        private static final HomeTagDao instance = new HomeTagDao(HaquApplication.getInstance());
    }

    private HomeTagDao(Context context) {
        mHelper = DatabaseHelper.getInstance(context);
        mHelper.getWritableDatabase();
    }

    /**
     * 当类目展示出来时调用
     */
    public void saveShowTag(MenuBean.TagsBean tagsBean) {
        try {
            Dao<HomeTagBean, String> dao = mHelper.getDao(HomeTagBean.class);
            HomeTagBean tagBean = dao.queryForId(tagsBean.getId());
            // A tag seen for the first time starts with every counter at 0, so its first show is
            // stored as 1.
            if (tagBean == null)
                tagBean = new HomeTagBean(tagsBean);
            tagBean.tagShowCounts++;
            dao.createOrUpdate(tagBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public void saveClickTag(MenuBean.TagsBean tagsBean) {
        try {
            Dao<HomeTagBean, String> dao = mHelper.getDao(HomeTagBean.class);
            HomeTagBean tagBean = dao.queryForId(tagsBean.getId());
            if (tagBean == null)
                tagBean = new HomeTagBean(tagsBean);
            tagBean.tagClickCounts++;
            // A click resets tagLauncherCounts to 0, which clears the above-3 condition in
            // HomeTagBean.isToReplace until the count grows again.
            tagBean.tagLauncherCounts = 0;
            dao.createOrUpdate(tagBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取历史数据(点击或者显示)
     */
    public HomeTagBean getTag(MenuBean.TagsBean tagsBean) {
        HomeTagBean tagBean = null;
        try {
            Dao<HomeTagBean, String> dao = mHelper.getDao(HomeTagBean.class);
            tagBean = dao.queryForId(tagsBean.getId());
            // Unlike the save methods, a missing row is written right away with zero counters, so
            // a successful call always leaves a stored row behind.
            if (tagBean == null) {
                tagBean = new HomeTagBean(tagsBean);
                dao.createOrUpdate(tagBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // Any failure, even after a new bean was built, gives the caller null rather than an
            // unsaved bean.
            tagBean = null;
        }
        return tagBean;
    }

    /**
     * 保存展示数据(添加)
     */
    public void saveTag(HomeTagBean tagBean) {
        try {
            Dao<HomeTagBean, Integer> dao = mHelper.getDao(HomeTagBean.class);
            // A null bean is skipped; otherwise any existing row with the same tagId is
            // overwritten.
            if (tagBean != null)
                dao.createOrUpdate(tagBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回种类的数据列表，按点击量排序
     */

    public List<HomeTagBean> getTagsOrderByClicks() {

        try {
            Dao<HomeTagBean, String> dao = mHelper.getDao(HomeTagBean.class);

            // Ascending, so the least-clicked tags come first; the field name works as the column
            // name because tagClickCounts declares no columnName.
            List<HomeTagBean> list = dao.queryBuilder().orderBy("tagClickCounts", true).query();
            if (list != null)
                return list;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
