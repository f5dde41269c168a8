package com.dalsaria.palaemon.util;

import com.dalsaria.palaemon.leanback.BaseGridView;

/**** 
 * Listener for items in a BaseGridView being  under user's focus.
 */
public interface OnChildSelectedListener {
    /**
     * Called when the selected item in a BaseGridView changes.
     *
     * @param parent BaseGridView that owns the selected item.
     */
    public void onChildSelected(BaseGridView parent, int view,
                                int position);

}
