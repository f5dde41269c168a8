/*
 * Callback for focus moving between a layout's children, and for a recycler view stopping.
 */
package com.syviria.dbmarket.callback;

import android.view.View;

public interface DalsariaLayoutChildrenFocusChangeCallback {

    void onChildFocusChange(View lastFocus, View currentFocus, boolean vertical_mid, boolean horozontal_mid,
            float ratio);

    void onRecyclerViewStop(View view);


}
