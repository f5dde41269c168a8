/*
 * Subclasses c, typed to ZenithDashboardVM, without adding or overriding any members.
 */
package com.dalsaria.zenith.library.ui.dashboard.adapter;

import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithDashboardVM;
import com.wangjie.seizerecyclerview.a.c;

public class ZenithDashboardSeizeAdapter extends c<ZenithDashboardVM> {
}
