/*
 * Declares three callbacks that each receive only a tab position.
 */
package com.dalsaria.haqu.ui.news.listener;

/**
 * Callbacks of the news screen's lists: a category kept focus (selected), a category was clicked
 * (changed), a news item was clicked (removed from the list's waiting state and played).
 */
public interface NewsListener {
    void onTabSelected(int tabPosition);

    void onTabRemoved(int tabPosition);

    void onTabChanged(int tabPosition);
}
