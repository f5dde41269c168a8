/*
 * Gson-mapped time-line response. On top of the fields of ZenithOnLineBaseResponse it adds game
 * info, a stream URL, the list of stages and an overall duration. Every field is null when the
 * JSON leaves it out.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The game time line: game info, the stream URL, the stages and their duration.
 */
public class ZenithOnLineTimeLineGeneralInfoResponse extends ZenithOnLineBaseResponse {

    private ZenithGameInfo gameInfo;

    private String videoUrl;

    /**
     * Filled from the JSON key timeline, not from the field name, and null when that key is
     * absent, so check before iterating.
     */
    @SerializedName("timeline")
    private List<ZenithOnLineTimeLine> onLineTimeLineList;

    private Long duration;

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<ZenithOnLineTimeLine> getOnLineTimeLineList() {
        return onLineTimeLineList;
    }

    public Long getDuration() {
        return duration;
    }
}
