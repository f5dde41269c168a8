/*
 * Ad display callback that sends failure, finish, skip and trigger to the single abstract
 * onAdOver. Displaying, closed and terminated do nothing. A failure is logged with its throwable
 * before onAdOver runs.
 */
package com.dalsaria.haqu.event;

import android.util.Log;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

/**
 * <p>当广告被触发、广告展示完毕、跳过广告、广告出错时 都要执行onAdOver()</p>
 */

public abstract class AdListener implements OnAdDisplayListener {

    @Override
    public void onDisplaying() {

    }

    @Override
    public void onFailed(Throwable throwable) {
        Log.d("AdListener", "-------------onFailed:", throwable);
        onAdOver();
    }

    @Override
    public void onFinished() {
        onAdOver();
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onTerminated() {

    }

    @Override
    public void onSkipped() {
        onAdOver();
    }

    @Override
    public void onTriggered() {
        onAdOver();
    }

    public abstract void onAdOver();

}
