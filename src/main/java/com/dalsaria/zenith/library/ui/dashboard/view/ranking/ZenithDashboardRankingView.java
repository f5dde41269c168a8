/*
 * Shows the top three ranking entries on the dashboard and a button that leads to the full
 * ranking. init inflates the layout into this view and fixes the podium styles once: first place
 * gets the winner style, second and third the small style with their own colours. refresh then
 * only changes data and visibility. The user given to setUser decides what the button does: a user
 * who is not logged in gets the login dialog, and any other user gets the ranking screen.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.ranking;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.List;

public class ZenithDashboardRankingView extends XZenithRelativeLayout implements View.OnClickListener {

    private XZenithView noneRankingView;

    private ZenithDashboardRankingItemView firstRiv;
    private ZenithDashboardRankingItemView secRiv;
    private ZenithDashboardRankingItemView thirdRiv;
    private XZenithButton moreBtn;
    /**
     * The default means a click before setUser opens the login dialog; onClick calls isNotLogin on
     * this value, so it must not be null.
     */
    private ZenithUser user = ZenithUser.USER_NOT_LOGIN;

    public ZenithDashboardRankingView(Context context) {
        super(context);
        init();
    }

    public ZenithDashboardRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithDashboardRankingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.zenith_view_dashboard_ranking, this);
        noneRankingView = findViewById(R.id.view_zenith_dashboard_ranking_none_view);
        firstRiv = findViewById(R.id.view_zenith_dashboard_ranking_first_riv);
        secRiv = findViewById(R.id.view_zenith_dashboard_ranking_sec_riv);
        thirdRiv = findViewById(R.id.view_zenith_dashboard_ranking_third_riv);
        moreBtn = findViewById(R.id.view_zenith_dashboard_ranking_more_btn);
        // The button gets a gradient background with a corner radius scaled from 50.
        ViewCompat.setBackground(moreBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        moreBtn.setOnClickListener(this);

        // These styles are set only here; refresh never changes them.
        firstRiv.setMax();
        secRiv.setMini(2, 0xff1be8ed);
        thirdRiv.setMini(3, 0xffff54a8);
    }

    /**
     * Example: a list of size 2 shows first and second and hides third; size 5 uses only the first
     * three; null or empty shows the placeholder and hides all three rows.
     */
    public void refresh(List<ZenithRankingUserVM> rankingUserVMs) {
        if (rankingUserVMs != null) {
            int size = rankingUserVMs.size();
            if (size > 0) {
                noneRankingView.setVisibility(GONE);
                // Always true inside size > 0, so first place is shown whenever the list has any
                // entry.
                if (size >= 1) {
                    firstRiv.setVisibility(VISIBLE);
                    firstRiv.setRankingUser(rankingUserVMs.get(0));
                }
                if (size >= 2) {
                    secRiv.setVisibility(VISIBLE);
                    secRiv.setRankingUser(rankingUserVMs.get(1));
                } else {
                    secRiv.setVisibility(GONE);
                }
                if (size >= 3) {
                    thirdRiv.setVisibility(VISIBLE);
                    thirdRiv.setRankingUser(rankingUserVMs.get(2));
                } else {
                    thirdRiv.setVisibility(GONE);
                }
                // Returning here skips the empty-state fallback below.
                return;
            }
        }
        noneRankingView.setVisibility(VISIBLE);
        firstRiv.setVisibility(GONE);
        secRiv.setVisibility(GONE);
        thirdRiv.setVisibility(GONE);
    }

    /**
     * Only stored for the next click; a null user would break onClick.
     */
    public void setUser(ZenithUser user) {
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The more button is the only view this listener handles.
        if (v.getId() == R.id.view_zenith_dashboard_ranking_more_btn) {
            if (user.isNotLogin()) {
                ZenithLoginDialog.showLoginDialog(getContext());
            } else {
                ZenithRankingActivity.startZenithRankingActivity(getContext());
            }
        }
    }
}
