package com.syviria.leanbacksource;

import android.view.View;
import android.view.ViewGroup;

/**
 * Interface for receiving notification that a view has become selected.
 *
 * <p><em>FOR FRAMEWORK AUTHORS ONLY</em></p>
 */
@Deprecated
public interface OnChildSelectedListener{
    /**
     * Called when a child of the view has been selected.
     *
     * @param parent The view that contains the selected view.
     * @param view The currently selected view.
     * @param position The position of the selected view
     * @param id The ID of the selected view.
     */
    void onChildSelected(ViewGroup parent, View view, int position, long id);
}
