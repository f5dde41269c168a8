/*
 * Wraps a game info model, which is passed to the ZenithVM constructor and is annotated non-null,
 * and adds two boolean flags. Both flags are false on construction. Callers set and read them only
 * through the plain accessors; nothing in this class changes them on its own.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;

/**
 * 游戏 VM
 */
public class ZenithGameInfoVM extends ZenithVM<ZenithGameInfo> {
    private boolean hasAutoEnterToPlay;
    private boolean hasAutoLogin;

    public ZenithGameInfoVM(@NonNull ZenithGameInfo model) {
        super(model);
    }

    public boolean isHasAutoEnterToPlay() {
        return hasAutoEnterToPlay;
    }

    public void setHasAutoEnterToPlay(boolean hasAutoEnterToPlay) {
        this.hasAutoEnterToPlay = hasAutoEnterToPlay;
    }

    public boolean isHasAutoLogin() {
        return hasAutoLogin;
    }

    public void setHasAutoLogin(boolean hasAutoLogin) {
        this.hasAutoLogin = hasAutoLogin;
    }
}
