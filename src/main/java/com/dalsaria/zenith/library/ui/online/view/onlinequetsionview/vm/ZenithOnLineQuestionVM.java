package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

/**
 * View model that carries one question's info; it adds nothing to ZenithVM beyond fixing the model
 * type.
 */
public class ZenithOnLineQuestionVM extends ZenithVM<ZenithOnLineQuestionInfoComb> {
    /**
     * Wraps question info in a view model.
     *
     * @param model the model
     */
    public ZenithOnLineQuestionVM(@NonNull ZenithOnLineQuestionInfoComb model) {
        super(model);
    }
}
