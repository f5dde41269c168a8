/*
 * Wraps a ZenithOnLineWinnerComb in the shared ZenithVM base and adds no state or behaviour of its
 * own.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

public class ZenithOnLineWinnerVM extends ZenithVM<ZenithOnLineWinnerComb> {

    public ZenithOnLineWinnerVM(@NonNull ZenithOnLineWinnerComb model) {
        super(model);
    }
}
