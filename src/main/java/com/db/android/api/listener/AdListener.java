/*
 * Callbacks an ad of the old API reports to: opened with a success flag, closed and clicked.
 */
package com.db.android.api.listener;

/**
 * Hears what an ad of the old ad API did.
 */
public interface AdListener {

    /**
     * @param success false when no ad could be shown
     */
    void onAdOpened(boolean success);

    void onAdCloseed();

    void onAdClick();
}
