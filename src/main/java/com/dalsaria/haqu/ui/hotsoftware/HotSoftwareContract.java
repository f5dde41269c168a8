/*
 * Declares the two callback sets of the hot software screen: the viewer gets the loaded, paged
 * data or an error message from the presenter, and the row listener gets the three button presses
 * of one row.
 */
package com.dalsaria.haqu.ui.hotsoftware;

import com.dalsaria.haqu.provider.net.http.model.HotSoftwareAdapterData;

/**
 * The hot software screen: what its presenter tells it, and what its rows report.
 */
public interface HotSoftwareContract {

    interface IHotSoftwareViewer {
        void showHotSoftware(HotSoftwareAdapterData data);

        void onLoadFailed(String error);
    }

    /**
     * HotSoftwareAdapter passes the row's adapter position as pageType and as the first argument
     * of onItemClick, with the app's child index as the second.
     */
    interface OnItemActionListener {
        /** The row's "next page" button. */
        void onPageChange(int pageType);

        /** The row's "download all" button. */
        void onListClick(int position);

        /** An app of the row's page. */
        void onItemClick(int position, int pos);
    }
}
