/*
 * Pairs the answer-reveal presenter, which takes a question id, with the viewer callback that
 * receives the resulting ZenithOnLineShowAnswerVM when the request succeeds.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;

public interface ZenithOnLineShowAnswerContract {

    interface IOnLineShowAnswerPresenter extends Presenter {
        void requestShowQuestionAnswer(int qid);
    }

    interface IOnLineShowAnswerViewer extends com.dalsaria.mvparchitecture.c.Viewer {

        void onRequestAnswerInfo(ZenithOnLineShowAnswerVM vm);

    }


}
