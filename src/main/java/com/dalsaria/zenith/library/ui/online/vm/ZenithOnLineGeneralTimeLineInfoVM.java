/*
 * View model for the general online timeline info; it passes its ZenithOnLineTimeGeneralComb to
 * the generic ZenithVM base and adds nothing else.
 */
package com.dalsaria.zenith.library.ui.online.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

public class ZenithOnLineGeneralTimeLineInfoVM
        extends ZenithVM<ZenithOnLineTimeGeneralComb> {

    public ZenithOnLineGeneralTimeLineInfoVM(@NonNull ZenithOnLineTimeGeneralComb comb) {
        super(comb);
    }
}
