/*
 * Response carrying the team roster from the JSON key "team" alongside the inherited user game
 * status. Members sort answerable-first through their own ordering.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenithOnlineTeamResponse extends ZenithOnLineBaseResponse {

    @SerializedName("team")
    private List<ZenithOnlineTeamMember> teamMembers;

    public List<ZenithOnlineTeamMember> getTeamMembers() {
        return teamMembers;
    }

    public void setTeamMembers(List<ZenithOnlineTeamMember> teamMembers) {
        this.teamMembers = teamMembers;
    }
}
