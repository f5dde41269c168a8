/*
 * Header showing the last reward and the last win number from a ZenithGameInfo in two text views,
 * which init finds once in every constructor.
 */
package com.dalsaria.zenith.library.ui.ranking.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;

public class ZenithRankingLastTimeHeaderView extends XZenithRelativeLayout {

    private XZenithTextView moneyTv, numTv;

    public ZenithRankingLastTimeHeaderView(Context context) {
        super(context);
        init();
    }

    public ZenithRankingLastTimeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithRankingLastTimeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null gameInfo shows "--" in both fields; otherwise "--" is passed to each getter as its
     * fallback argument. init runs in every constructor, so both text views are set before this
     * can be called.
     */
    public void setGameInfo(ZenithGameInfo gameInfo) {
        if (gameInfo == null) {
            moneyTv.setText("--");
            numTv.setText("--");
        } else {
            moneyTv.setText(gameInfo.getLastReward("--"));
            numTv.setText(gameInfo.getLastWinNum("--"));
        }
    }

    private void init() {
        inflate(getContext(), R.layout.zenith_view_ranking_last_time_header, this);
        moneyTv = findViewById(R.id.view_ranking_header_money_tv);
        numTv = findViewById(R.id.view_ranking_header_num_tv);
    }
}
