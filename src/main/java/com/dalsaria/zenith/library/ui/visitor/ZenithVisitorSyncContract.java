/*
 * Contract between the account sync dialog and its presenter. The viewer also handles clicks and
 * gets callbacks with the current user or after a sync, while the presenter exposes three
 * requests.
 */
package com.dalsaria.zenith.library.ui.visitor;

import android.view.View;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

public interface ZenithVisitorSyncContract {
    interface IZenithVisitorSyncViewer extends View.OnClickListener, com.dalsaria.mvparchitecture.c.Viewer {
        void onRequestCurrentUserInfo(ZenithUser user);

        void onRequestUserSync();
    }

    interface IZenithVisitorSyncPresenter extends Presenter {
        void requestUserSync();

        void requestUserInfo();

        void requestCurrentUserInfo();
    }
}
