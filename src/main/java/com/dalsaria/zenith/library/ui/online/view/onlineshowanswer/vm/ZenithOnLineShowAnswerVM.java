/*
 * Extends the generic ZenithVM base with a ZenithOnLineQuestionLookAnswerComb as its type argument
 * and only forwards the required combination to the superclass constructor.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;

public class ZenithOnLineShowAnswerVM extends ZenithVM<ZenithOnLineQuestionLookAnswerComb> {

    public ZenithOnLineShowAnswerVM(@NonNull ZenithOnLineQuestionLookAnswerComb combination) {
        super(combination);
    }
}
