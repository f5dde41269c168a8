// A plain stand-in for the euthenia ad SDK (an ad service, not served): a place an ad is shown in.
package com.dalsaria.euthenia.ui;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

public interface IAdContainer {

    void setOnAdDisplayListener(OnAdDisplayListener listener);

    void open();

    void open(boolean allowAside);
}
