package com.syviria.leanbacksource;

import android.view.View;
import android.view.ViewGroup;

/**
 * Interface for receiving notification that a child view has been laid out
 * at a particular position.
 *
 * <p><em>FOR FRAMEWORK AUTHORS ONLY</em></p>
 */
public interface OnChildLaidOutListener {
    /**
     * Called when a child has been completely laid out.
     *
     * @param parent The view who contains the child views.
     * @param view The child view
     * @param position Position of View.
     * @param id Adapter Id Of View.
     */
    void onChildLaidOut(ViewGroup parent, View view, int position, long id);
}
