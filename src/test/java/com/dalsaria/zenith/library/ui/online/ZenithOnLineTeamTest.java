/*
 * Builds two members, one without any ZenithUserGameStatus and one whose status has user status 1,
 * and checks that their natural order, as Collections.sort uses it, puts the second at index 0.
 */
package com.dalsaria.zenith.library.ui.online;

import static org.junit.Assert.assertEquals;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The live screen's team panel sorts its members, those who can still answer first. */
public class ZenithOnLineTeamTest {

    @Test
    public void aMemberWithoutAStatusSortsAfterOneWhoCanAnswer() {
        ZenithOnlineTeamMember unknown = new ZenithOnlineTeamMember();
        ZenithOnlineTeamMember answering = new ZenithOnlineTeamMember();
        ZenithUserGameStatus status = new ZenithUserGameStatus();
        status.setUserStatus(1);
        answering.setUserGameStatus(status);
        // Arrays.asList gives a fixed-size list backed by the array, and Collections.sort can
        // still reorder it in place.
        List<ZenithOnlineTeamMember> team = Arrays.asList(answering, unknown);
        Collections.sort(team);
        assertEquals(answering, team.get(0));
    }
}
