/*
 * Dashboard view model whose getType always returns the fixed TYPE constant.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.vm;

public class ZenithDashboardInfoVM extends ZenithDashboardVM {
    public static final int TYPE = 0x3213;

    @Override
    public int getType() {
        return TYPE;
    }
}
