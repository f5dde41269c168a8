/*
 * VideoAdapter calls these with view type 0, the card's adapter position, and the card as both
 * view and parent.
 */
package com.dalsaria.haqu.listener;

import android.view.View;

/**
 * Clicks and focus changes of a list's items: the item's view type, its index (section), the view
 * that got the event and the view to animate.
 */
public interface HomeItemListener {

    void onItemClick(int viewType, int section, View view, View parent);

    void onItemFocusChange(int viewType, int section, View view, View parent, boolean hasFocus);
}
