/*
 * Keeps the play history: savePlayRecord stores a video as a PlayRecordBean, getPlayRecord returns
 * up to 40 of them newest first, and cleanPlayRecord removes all rows. One instance is built
 * lazily on the shared OrmDBHelper, and opening the writable database in the constructor runs
 * table creation or upgrade before first use. SQLExceptions are printed and swallowed.
 */
package com.dalsaria.haqu.db;

import android.content.Context;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.model.VideoItemBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PlayRecordDao {

    private OrmDBHelper mHelper;

    public static PlayRecordDao getInstance() {
        return PlayRecordDaoHolder.instance;
    }

    private static class PlayRecordDaoHolder {
        private static final PlayRecordDao instance
                = new PlayRecordDao(HaquApplication.getContext());
    }

    private PlayRecordDao() {
    }

    private PlayRecordDao(Context context) {
        mHelper = OrmDBHelper.getHelper(context);
        mHelper.getWritableDatabase();
    }

    /**
     * 添加播放记录到库中
     *
     * @param videoItem
     */
    public void savePlayRecord(VideoItemBean videoItem) {
        try {
            // A null videoItem throws NullPointerException in the constructor, which this catch
            // does not handle.
            PlayRecordBean recordBean = new PlayRecordBean(videoItem);
            Dao<PlayRecordBean, String> dao = mHelper.getDao(PlayRecordBean.class);
            if (recordBean != null) {
                // Deleting first, instead of updating, makes a replayed video a fresh row, which
                // getPlayRecord then treats as newest; deleting an id that is not stored changes
                // nothing.
                dao.delete(recordBean);
                dao.create(recordBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回播放历史记录，最近的在前，最多40条
     */
    public List<PlayRecordBean> getPlayRecord() {
        try {
            Dao<PlayRecordBean, Integer> dao = mHelper.getDao(PlayRecordBean.class);
            List<PlayRecordBean> list = dao.queryBuilder().query();
            if (list != null && list.size() > 0) {
                List<PlayRecordBean> resultList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Walks the unordered query result from its end backwards and stops at 40;
                    // e.g. rows A to Z come back as Z to A, and 50 rows give rows 50 down to 11.
                    resultList.add(list.get(list.size() - 1 - i));
                    if (resultList.size() == 40)
                        break;
                }
                return resultList;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 清空历史记录
     */
    public void cleanPlayRecord() {
        try {
            Dao<PlayRecordBean, Integer> dao = mHelper.getDao(PlayRecordBean.class);
            // Every row is loaded and deleted as one list; an empty table leaves nothing to do.
            List<PlayRecordBean> list = dao.queryForAll();
            if (list != null && list.size() > 0) {
                dao.delete(list);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
