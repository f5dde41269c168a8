/*
 * Start and stop hooks; BaseView implements them and relays each call to its own callbacks.
 */
package com.dalsaria.mvparchitecture.lifecycle;

/**
 * 生命周期回调
 */
public interface LifecycleCallback {

    void onStart();

    void onStop();

}
