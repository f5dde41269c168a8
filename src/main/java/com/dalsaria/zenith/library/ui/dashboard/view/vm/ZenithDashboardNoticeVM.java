/*
 * Dashboard view model whose getType always returns the fixed TYPE constant.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.vm;

public class ZenithDashboardNoticeVM extends ZenithDashboardVM {
    public static final int TYPE = 0x3214;

    @Override
    public int getType() {
        return TYPE;
    }
}
