/*
 * Carries a user and a card-used flag as public fields set by the constructor, which takes the
 * user first. The flag is a boxed Boolean and may be null.
 */
package com.dalsaria.zenith.library.provider.bll.event;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

public class ZenithOnLineViewRefreshEvent {


    public Boolean isCardUsed;

    public ZenithUser user;

    public ZenithOnLineViewRefreshEvent(ZenithUser user , Boolean isCardUsed) {
        this.isCardUsed = isCardUsed;
        this.user = user;
    }

}
