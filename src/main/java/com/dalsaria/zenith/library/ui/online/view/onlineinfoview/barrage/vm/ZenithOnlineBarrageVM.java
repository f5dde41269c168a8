/*
 * View model wrapping one barrage record, plus an int type that selects its row layout:
 * TYPE_NORMAL or TYPE_SELF_COMMENT.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrage;

/**
 * 在线弹幕
 */

public class ZenithOnlineBarrageVM extends ZenithVM<ZenithOnlineBarrage> {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SELF_COMMENT = 2;

    /**
     * Stays 0 until setType is called, and 0 is neither of the two constants above.
     */
    private int type;

    public ZenithOnlineBarrageVM(@NonNull ZenithOnlineBarrage model) {
        super(model);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
