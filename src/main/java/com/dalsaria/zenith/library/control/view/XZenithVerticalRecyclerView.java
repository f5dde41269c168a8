/*
 * Vertical recycler view that turns off item animations in every constructor, so inserts, removals
 * and changes are drawn at once without the default animations.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class XZenithVerticalRecyclerView extends DBVerticalRecyclerView {

    public XZenithVerticalRecyclerView(Context context) {
        super(context);
        setItemAnimator(null);
    }

    public XZenithVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemAnimator(null);
    }

    public XZenithVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemAnimator(null);
    }
}
