/*
 * Keeps a local history of played videos in SQLite through ORMLite, as a lazily built singleton.
 * saveRecord stores each played video as one row keyed by its id, getRecords reads the rows back
 * newest first, and clearRecords empties the table. The order comes from SQLite's rowid, which
 * saveRecord renews by deleting before inserting.
 */
package com.dalsaria.haqu.provider.db.dao;

import android.content.Context;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.provider.db.helper.DatabaseHelper;
import com.dalsaria.haqu.provider.db.model.PlayRecordBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * playRecord manager
 */
public class PlayRecordManager {

    private DatabaseHelper helper;

    public static PlayRecordManager getInstance() {
        return PlayRecordHolder.instance;
    }

    private static class PlayRecordHolder {
        private static final PlayRecordManager instance = new PlayRecordManager(HaquApplication.getInstance());
    }

    private PlayRecordManager() {
    }

    private PlayRecordManager(Context context) {
        helper = DatabaseHelper.getInstance(context);
        // Opening the writable database here makes the helper create or upgrade the tables before
        // the first DAO call.
        helper.getWritableDatabase();
    }

    /**
     * A null bean fails in the PlayRecordBean constructor with a NullPointerException, which the
     * SQLException handler does not catch.
     */
    public void saveRecord(VideoItemBean bean) {
        try {
            // The record id is the video id, so playing the same video again replaces its earlier
            // record, which moves to the newest end.
            PlayRecordBean record = new PlayRecordBean(bean);
            Dao dao = helper.getDao(PlayRecordBean.class);
            if (record != null) {
                // delete matches on record_id only, and deleting a missing row is not an error, so
                // a first play just inserts.
                dao.delete(record);
                dao.create(record);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<PlayRecordBean> getRecords() {
        List<PlayRecordBean> records;
        try {
            List<PlayRecordBean> list = helper.getDao(PlayRecordBean.class)
                    .queryBuilder()
                    .orderByRaw("rowid")
                    .query();
            if (list != null && list.size() > 0) {
                // newest first, at most 40 entries
                records = new ArrayList<>();
                // Walks the rows from the last saved and stops at 40. For example, with 50 rows
                // it returns rows 49 down to 10.
                for (int i = 0; i < list.size(); i++) {
                    records.add(list.get(list.size() - 1 - i));
                    if (records.size() == 40) {
                        return records;
                    }
                }
                // With fewer than 40 rows, all of them are returned here; rows past 40 stay in the
                // table and are only left out of the result.
                return records;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        records = new ArrayList<>();
        return records;
    }

    public void clearRecords() {
        try {
            Dao dao = helper.getDao(PlayRecordBean.class);
            List list = dao.queryForAll();
            if (list != null && list.size() > 0) {
                // Deletes the fetched rows by id in one call; an empty table skips the delete.
                dao.delete(list);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
