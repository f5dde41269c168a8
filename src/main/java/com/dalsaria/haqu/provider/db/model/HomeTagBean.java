/*
 * Maps one row of the home_tag_bean table: a tag keyed by its id, with its name, four usage
 * counters and a test for whether the tag should be swapped out.
 */
package com.dalsaria.haqu.provider.db.model;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "home_tag_bean")
public class HomeTagBean implements Serializable {

    @DatabaseField(id = true, columnName = "tag_id")
    public String tagId;
    @DatabaseField
    public String tagName;
    @DatabaseField
    public int totalLauncherCounts;
    @DatabaseField
    public int tagLauncherCounts;
    @DatabaseField
    public int tagClickCounts;
    @DatabaseField
    public int tagShowCounts;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public HomeTagBean() {
    }

    public HomeTagBean(MenuBean.TagsBean bean) {
        tagId = bean.getId();
        tagName = bean.getName();
    }

    public boolean isToReplace(float ratio) {
        // Example: 2 launches and 1 click in 10 shows with ratio 0.2 gives 0.1 < 0.2, so true.
        // Zero shows make the division Infinity or NaN, so then only the launch test can return
        // true.
        return tagLauncherCounts > 3 || (float) tagClickCounts / tagShowCounts < ratio;
    }
}
