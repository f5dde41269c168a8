/*
 * Maps one home-page tag's show, click and launch counters to the home_tag_bean table, keyed by
 * tag_id, and turns them into a replace decision.
 */
package com.dalsaria.haqu.db;

import com.dalsaria.haqu.model.MenuBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "home_tag_bean")
public class HomeTagBean implements Serializable {

    @DatabaseField
    public int totalLauncherCounts;         //启动次数统计

    @DatabaseField
    public int tagLauncherCounts;         //启动次数统计

    @DatabaseField
    public int tagShowCounts;             //展示次数统计

    @DatabaseField
    public int tagClickCounts;            //点击次数统计

    @DatabaseField
    public String tagName;                //该类目名称

    @DatabaseField(columnName = "tag_id", id = true)
    public String tagId;


    public HomeTagBean() {
    }

    public HomeTagBean(MenuBean.TagsBean tagsBean) {
        this.tagId = tagsBean.getId();
        this.tagName = tagsBean.getName();
    }

    /**
     * True when tagLauncherCounts is above 3 or clicks per show fall below aboveRate; e.g. 2
     * clicks over 10 shows is 0.2, so aboveRate 0.3 gives true. With zero shows the float ratio is
     * NaN or Infinity, which never compares below, so only the launcher test can apply.
     */
    public boolean isToReplace(float aboveRate) {
        return tagLauncherCounts > 3
                || (((float) tagClickCounts / (float) tagShowCounts) < aboveRate);

    }

}
