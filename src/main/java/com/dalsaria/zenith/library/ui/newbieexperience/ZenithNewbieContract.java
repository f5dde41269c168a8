/*
 * The presenter picks the next item from a list the viewer passes in each time, so the list's own
 * flags carry the progress. Every presenter request returns void, and its result reaches the
 * screen through one of the viewer's onRequest callbacks.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;

import java.util.List;

/**
 * Contract between the newbie practice screen and its presenter.
 */
public interface ZenithNewbieContract {

    interface IIZenithNewbieViewer extends Viewer {
        void onRequestNewbieQuestions(ZenithNewbieVM vm);

        void onRequestCurrentUser(ZenithUser user);

        /**
         * @param questionVM the first question not yet shown with its answer, or null when all are done
         */
        void onRequestShowNext(ZenithNewbieQuestionVM questionVM);

        void onRequestHasTriedNewbie(Boolean hasTried);

        void onRequestSaveHasTriedNewbie(Boolean saved);
    }

    interface IZenithNewbiePresenter extends Presenter {
        void requestNewbieQuestions();

        void requestCurrentUser();

        /**
         * Expects the same list on every call, since its shown flags are what move the choice
         * forward.
         */
        void requestShowNext(List<ZenithNewbieQuestionVM> newbieQuestionVMS);

        void requestHasTriedNewbie();

        void requestSaveHasTriedNewbie();
    }
}
