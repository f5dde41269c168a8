package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

/**
 * View model that carries one answer-submission result; it adds nothing to ZenithVM beyond fixing
 * the model type.
 */
public class ZenithOnLineDoAnswerVM extends ZenithVM<ZenithOnLineQuestionDoAnswerComb> {
    /**
     * Wraps an answer result in a view model.
     *
     * @param model the model
     */
    public ZenithOnLineDoAnswerVM(@NonNull ZenithOnLineQuestionDoAnswerComb model) {
        super(model);
    }
}
