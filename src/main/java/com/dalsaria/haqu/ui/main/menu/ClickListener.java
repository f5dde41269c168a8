/*
 * Forwards a click on one menu row to MenuAdapter.onItemClick, along with the row position and
 * view holder captured when the row was bound.
 */
package com.dalsaria.haqu.ui.main.menu;

import android.view.View;

final class ClickListener implements View.OnClickListener {
    private final MenuAdapter menu;
    private final int position;
    private final MenuAdapter.MenuViewHolder holder;

    private ClickListener(MenuAdapter menu, int position, MenuAdapter.MenuViewHolder holder) {
        this.menu = menu;
        this.position = position;
        this.holder = holder;
    }

    public static View.OnClickListener create(MenuAdapter menu, int position, MenuAdapter.MenuViewHolder holder) {
        return new ClickListener(menu, position, holder);
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the row is bound, so after a rebind the adapter must install
        // a new listener to report the new position.
        menu.onItemClick(position, holder, v);
    }
}
