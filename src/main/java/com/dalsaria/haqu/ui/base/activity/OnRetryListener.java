/*
 * A single-method callback that BaseActivity fires from its retry image.
 */
package com.dalsaria.haqu.ui.base.activity;

/**
 * Called when the user clicks the retry view a screen shows after a failed load.
 */
public interface OnRetryListener {
    void onRetry();
}
