/*
 * Base dashboard view model; the shown subclasses each return a distinct integer type.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.vm;

public abstract class ZenithDashboardVM {

    public abstract int getType();

}
