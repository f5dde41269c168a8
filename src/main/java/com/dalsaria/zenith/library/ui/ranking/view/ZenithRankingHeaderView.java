/*
 * Header that fills three ranking item views from the first three entries of a list. Every
 * constructor inflates the layout once. setData looks the three item views up again on each call
 * and fills only as many of them as the list has entries.
 */
package com.dalsaria.zenith.library.ui.ranking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.ui.dashboard.view.ranking.ZenithDashboardRankingItemView;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.List;

public class ZenithRankingHeaderView extends XZenithRelativeLayout {

    public ZenithRankingHeaderView(Context context) {
        super(context);
        init();
    }

    public ZenithRankingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithRankingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.zenith_view_ranking_header, this);
    }

    /**
     * Entry 0 goes to the first view with setMax, and entries 1 and 2 go to the second and third
     * views with setMini, rank numbers 2 and 3, and a color of their own. A list of 2 fills the
     * first and second views and leaves the third as it was; an empty list changes nothing, and a
     * null list throws.
     */
    public void setData(List<ZenithRankingUserVM> list) {
        ZenithDashboardRankingItemView secRiv = findViewById(R.id.view_zenith_ranking_header_sec_riv);
        ZenithDashboardRankingItemView firstRiv = findViewById(R.id.view_zenith_ranking_header_first_riv);
        ZenithDashboardRankingItemView thirdRiv = findViewById(R.id.view_zenith_ranking_header_third_riv);
        if (list.size() >= 1) {
            firstRiv.setRankingUser(list.get(0));
            firstRiv.setMax();
        }
        if (list.size() >= 2) {
            secRiv.setRankingUser(list.get(1));
            secRiv.setMini(2, 0xff1be8ed);
        }
        if (list.size() >= 3) {
            thirdRiv.setRankingUser(list.get(2));
            thirdRiv.setMini(3, 0xffff54a8);
        }
    }
}
