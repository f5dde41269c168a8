// A plain stand-in for the euthenia ad SDK (an ad service, not served): how an ad container reports
// what its ad did.
package com.dalsaria.euthenia.manager;

public interface OnAdDisplayListener {

    void onDisplaying();

    void onFinished();

    void onTriggered();

    void onSkipped();

    void onFailed(Throwable throwable);

    void onTerminated();

    void onClosed();
}
