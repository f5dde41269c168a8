/*
 * Carries the barrage items from the JSON "list" key together with a next time value and an online
 * count. It also holds a view-model list that is filled locally and kept beside the raw items.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed between screens; the view-model list is not mapped from JSON,
 * stays null until set locally and is not serialized.
 */
public class ZenithOnlineBarrageInfo implements Serializable {
    @SerializedName("list")
    private List<ZenithOnlineBarrage> onlineBarrages;

    private transient List<ZenithOnlineBarrageVM> onlineBarrageVMS;

    @SerializedName("nextTime")
    private long nextTime;

    @SerializedName("onlineNum")
    private Long onlineNum;

    /**
     * Unboxes onlineNum, giving 0 when the server omitted "onlineNum"; setOnlineNum(null) brings
     * back that default.
     */
    public long getOnlineNum() {
        return onlineNum == null ? 0 : onlineNum;
    }

    public void setOnlineNum(Long onlineNum) {
        this.onlineNum = onlineNum;
    }

    /**
     * This is null when the response had no "list" key, since Gson leaves the field unset rather
     * than supplying an empty list.
     */
    public List<ZenithOnlineBarrage> getOnlineBarrages() {
        return onlineBarrages;
    }

    public void setOnlineBarrages(List<ZenithOnlineBarrage> onlineBarrages) {
        this.onlineBarrages = onlineBarrages;
    }

    public List<ZenithOnlineBarrageVM> getOnlineBarrageVMS() {
        return onlineBarrageVMS;
    }

    public void setOnlineBarrageVMS(List<ZenithOnlineBarrageVM> onlineBarrageVMS) {
        this.onlineBarrageVMS = onlineBarrageVMS;
    }

    public long getNextTime() {
        return nextTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }
}
