/*
 * Reads the JSON key "teamOn" into teamMode, and the two constants name its closed and opened
 * values.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.google.gson.annotations.SerializedName;

public class ZenithTeamModeResponse extends ZenithBaseHttpResponse {
    public static final int TYPE_CLOSED = 0;
    public static final int TYPE_OPENED = 1;


    /**
     * teamOn : 1
     */

    @SerializedName("teamOn")
    private Integer teamMode;

    public int getTeamMode() {
        // A missing "teamOn" reads as TYPE_CLOSED (0).
        return teamMode == null ? TYPE_CLOSED : teamMode;
    }

    public void setTeamMode(Integer teamMode) {
        this.teamMode = teamMode;
    }
}
