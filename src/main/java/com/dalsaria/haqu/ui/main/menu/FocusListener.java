/*
 * Forwards focus gains and losses of one menu row to MenuAdapter.onItemFocusChange, along with the
 * position and holder captured at bind time.
 */
package com.dalsaria.haqu.ui.main.menu;

import android.view.View;

final class FocusListener implements View.OnFocusChangeListener {
    private final MenuAdapter menu;
    private final int position;
    private final MenuAdapter.MenuViewHolder holder;

    private FocusListener(MenuAdapter menu, int position, MenuAdapter.MenuViewHolder holder) {
        this.menu = menu;
        this.position = position;
        this.holder = holder;
    }

    public static View.OnFocusChangeListener create(MenuAdapter menu, int position,
                                                    MenuAdapter.MenuViewHolder holder) {
        return new FocusListener(menu, position, holder);
    }

    @Override
    public void onFocusChange(View v,
                              boolean hasFocus) {
        // The position is fixed when this listener is made, which is why bindItemHolder replaces
        // the listener on every bind instead of reusing it.
        menu.onItemFocusChange(position, holder, v, hasFocus);
    }
}
