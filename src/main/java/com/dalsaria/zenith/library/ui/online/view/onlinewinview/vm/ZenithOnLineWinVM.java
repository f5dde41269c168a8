/*
 * View model for the online win view that stores nothing of its own and only passes its
 * ZenithOnlineWinComb to the generic ZenithVM base.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnlineWinComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

public class ZenithOnLineWinVM
        extends ZenithVM<ZenithOnlineWinComb> {

    public ZenithOnLineWinVM(@NonNull ZenithOnlineWinComb comb) {
        super(comb);
    }

}
