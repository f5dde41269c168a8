/*
 * Maps one row of the my_play_record table: a played video stored whole, keyed by the video's id.
 */
package com.dalsaria.haqu.provider.db.model;

import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "my_play_record")
public class PlayRecordBean implements Serializable {

    @DatabaseField(id = true, columnName = "record_id")
    public String recordId;
    /**
     * Stored as a serialized Java object in one column, so VideoItemBean must stay Serializable
     * and compatible with rows already saved.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public VideoItemBean videoItem;

    public PlayRecordBean() {
    }

    public PlayRecordBean(VideoItemBean videoItem) {
        recordId = videoItem.id;
        this.videoItem = videoItem;
    }

}
