/*
 * Wraps a team member model and works out, once, whether that member can still answer: the first
 * isAlive call reads the model's game status and caches the result, and setAlive can overwrite the
 * cached value. Once cached, the value is not recomputed, so later changes to the model's game
 * status are not picked up.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;

public class ZenithOnlineTeamMemberVM extends ZenithVM<ZenithOnlineTeamMember> {

    /**
     * Null means not computed yet; the boxed type keeps that state apart from a real false.
     */
    private Boolean isAlive;

    public ZenithOnlineTeamMemberVM(@NonNull ZenithOnlineTeamMember model) {
        super(model);
    }

    public boolean isAlive() {
        if (isAlive == null) {
            ZenithUserGameStatus zenithUserGameStatus = getModel().getUserGameStatus();
            // A missing game status counts as not alive, as does any status that converts to
            // something other than CAN_ANSWER.
            isAlive = zenithUserGameStatus != null && ZenithUserStatus.convert(zenithUserGameStatus.getUserStatus()) == ZenithUserStatus.CAN_ANSWER;
        }
        return isAlive;
    }

    public void setAlive(boolean alive) {
        isAlive = alive;
    }
}
