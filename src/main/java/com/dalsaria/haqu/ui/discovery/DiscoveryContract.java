/*
 * Declares the three callbacks a discovery page view gets from its presenter: a batch of series
 * items, the end of paging, or an error message.
 */
package com.dalsaria.haqu.ui.discovery;

import android.support.annotation.NonNull;

import com.dalsaria.haqu.provider.net.http.model.DiscoveryBean;

import java.util.List;

public interface DiscoveryContract {

    interface DiscoveryView {
        void onSuccess(@NonNull List<DiscoveryBean.MgserieBean> list);

        void onEnd();

        void onError(String e);
    }
}
