/*
 * Stores one watched video as a row of my_play_record, keyed by the video's id so each video has
 * at most one row, with the whole VideoItemBean kept in serialized form.
 */
package com.dalsaria.haqu.db;

import com.dalsaria.haqu.model.VideoItemBean;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "my_play_record")
public class PlayRecordBean implements Serializable {

    @DatabaseField(columnName = "record_id", id = true)
    public String recordId;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public VideoItemBean videoItem;

    public PlayRecordBean() {

    }

    public PlayRecordBean(VideoItemBean videoItem) {
        this.recordId = videoItem.id;
        this.videoItem = videoItem;
    }
}
