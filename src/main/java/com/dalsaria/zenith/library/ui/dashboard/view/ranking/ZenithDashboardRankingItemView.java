/*
 * Shows one entry of the dashboard ranking podium: a nickname, a reward text, a round avatar, and
 * either a winner image or a coloured rank number. init inflates the row layout and caches its
 * child views. The owner then calls setMax or setMini once to choose the style, and setRankingUser
 * to fill in the data.
 */
package com.dalsaria.zenith.library.ui.dashboard.view.ranking;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;
import com.dalsaria.zenith.library.util.ZenithABShape;

public class ZenithDashboardRankingItemView extends XZenithRelativeLayout {

    private XZenithTextView nicknameTv;
    private XZenithTextView rewardTv;
    private XZenithImageView avatarIv;
    private XZenithImageView rankingWinIv;
    private XZenithTextView rankingTv;

    public ZenithDashboardRankingItemView(Context context) {
        super(context);
        init();
    }

    public ZenithDashboardRankingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithDashboardRankingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The layout is inflated with no root, so its own root layout params are dropped; the
        // params below replace them: full width, wrap height, centred horizontally.
        View contentV = View.inflate(getContext(), R.layout.zenith_item_view_zenith_dashboard_ranking, null);
        LayoutParams contentVLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentVLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        addView(contentV, contentVLayoutParams);

        // The lookups work only because contentV was added just above.
        nicknameTv = findViewById(R.id.item_view_zenith_dashboard_ranking_nickname_tv);
        rewardTv = findViewById(R.id.item_view_zenith_dashboard_ranking_reward_tv);
        avatarIv = findViewById(R.id.item_view_zenith_dashboard_ranking_avatar_iv);

        rankingWinIv = findViewById(R.id.item_view_zenith_dashboard_ranking_ranking_win_iv);
        rankingTv = findViewById(R.id.item_view_zenith_dashboard_ranking_ranking_tv);
    }

    /**
     * Winner style: a 220 by 220 avatar, with the winner image shown in place of the rank number.
     */
    public void setMax() {
        setSize(avatarIv, 220, 220);
        rankingWinIv.setVisibility(VISIBLE);
        rankingTv.setVisibility(GONE);
    }

    /**
     * Runner-up style: a 190 by 190 avatar, with rankingNum drawn as text on a corner shape in the
     * given ARGB colour and a radius scaled from 71.
     */
    public void setMini(int rankingNum, int color) {
        setSize(avatarIv, 190, 190);
        rankingWinIv.setVisibility(GONE);
        rankingTv.setVisibility(VISIBLE);

        rankingTv.setText(String.valueOf(rankingNum));
        ViewCompat.setBackground(rankingTv
                , ZenithABShape.generateCornerShapeDrawable(color, ScreenAdapter.scaleUniform(71)));
    }

    /**
     * Width and height are scaled separately by a different ScreenAdapter from the imported one,
     * so 220 by 220 may turn out non-square on screen. The existing layout params are changed in
     * place and no relayout is requested here, so the new size shows at the next layout pass. v
     * must already have layout params.
     */
    private void setSize(View v, int width, int height) {
        int w = com.dalsaria.gonzalez.ScreenAdapter.getInstance().scaleWidth(width);
        int h = com.dalsaria.gonzalez.ScreenAdapter.getInstance().scaleHeight(height);

        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = w;
        lp.height = h;
    }

    /**
     * A null vm leaves whatever the row showed before; "--" is passed as the default nickname.
     */
    public void setRankingUser(ZenithRankingUserVM vm) {
        if (vm != null) {
            ZenithRankingUser user = vm.getModel();
            nicknameTv.setText(user.getNickname("--"));
            rewardTv.setText(vm.getAccountStr());
            // Any exception from Glide is swallowed, so the avatar keeps its old image. Otherwise
            // the placeholder and error image are the default avatar, and the picture is
            // centre-cropped and then made circular.
            try {
                Glide.with(avatarIv.getContext())
                        .load(user.getLogo())
                        .placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                        .error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                        .bitmapTransform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.get(), ZenithGlideHelper.CIRCLE_TRANSFORM.get())
                        .into(avatarIv);
            } catch (Exception e) {

            }
        }
    }
}
