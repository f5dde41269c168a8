/*
 * Declares the callback through which SplashPresenter hands the update value to SplashActivity.
 */
package com.dalsaria.haqu.ui.splash;

interface SplashContract {

  interface UpdateListener {
    void onVersionUpdate(int update);
  }
}
