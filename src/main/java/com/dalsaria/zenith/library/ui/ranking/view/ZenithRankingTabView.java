/*
 * Row of three tab buttons that report selection and down-key presses through
 * RankingTabSelectedInterface. init inflates the layout and gives the container and each button a
 * gradient background built with ScreenAdapter.scaleUniform(50). It wires the same focus, click
 * and key handlers onto all three buttons. A tab is selected as soon as it gains focus and again
 * when clicked, so one tab may be reported more than once. Focus changes also pick each button's
 * text color and background from three states.
 */
package com.dalsaria.zenith.library.ui.ranking.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.palaemon.ZenithPalaemonHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithRankingTabView extends XZenithRelativeLayout implements View.OnClickListener,
        View.OnFocusChangeListener {

    private XZenithRelativeLayout mainRl;
    private XZenithButton leftBtn, centerBtn, rightBtn;
    /**
     * Optional receiver; every handler checks it for null, so with none set, clicks and focus only
     * restyle and down-key handlers return false.
     */
    private RankingTabSelectedInterface rankingTabSelectedInterface;

    public ZenithRankingTabView(Context context) {
        super(context);
        init();
    }

    public ZenithRankingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithRankingTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.zenith_view_ranking_tab, this);
        mainRl = findViewById(R.id.zenith_view_ranking_tab_main_rl);
        ZenithResUtil.setDrawable(mainRl, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50),
                R.color.translucent_white_70, R.color.translucent_white_70, R.color.translucent_white_70));

        leftBtn = findViewById(R.id.view_zenith_ranking_tab_btn_left);
        ViewCompat.setBackground(leftBtn, ZenithGlideHelper.generateButtonGradientRankingTabDrawable(ScreenAdapter.scaleUniform(50)));
        centerBtn = findViewById(R.id.view_zenith_ranking_tab_btn_center);
        ViewCompat.setBackground(centerBtn, ZenithGlideHelper.generateButtonGradientRankingTabDrawable(ScreenAdapter.scaleUniform(50)));
        rightBtn = findViewById(R.id.view_zenith_ranking_tab_btn_right);
        ViewCompat.setBackground(rightBtn, ZenithGlideHelper.generateButtonGradientRankingTabDrawable(ScreenAdapter.scaleUniform(50)));

        leftBtn.setOnFocusBgRes(ZenithPalaemonHelper.FOCUSED_ROUND.get());
        centerBtn.setOnFocusBgRes(ZenithPalaemonHelper.FOCUSED_ROUND.get());
        rightBtn.setOnFocusBgRes(ZenithPalaemonHelper.FOCUSED_ROUND.get());

        leftBtn.setOnFocusChangeListener(this);
        centerBtn.setOnFocusChangeListener(this);
        rightBtn.setOnFocusChangeListener(this);

        leftBtn.setOnClickListener(this);
        centerBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        // A down press hands the tab index to onTabFocusedDown (0 left, 1 center, 2 right) and
        // returns its answer; any other key, or no interface, gives false.
        leftBtn.setZenithKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DPAD_DOWN && rankingTabSelectedInterface != null && rankingTabSelectedInterface.onTabFocusedDown(0));
        centerBtn.setZenithKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DPAD_DOWN && rankingTabSelectedInterface != null && rankingTabSelectedInterface.onTabFocusedDown(1));
        rightBtn.setZenithKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DPAD_DOWN && rankingTabSelectedInterface != null && rankingTabSelectedInterface.onTabFocusedDown(2));
    }

    /**
     * True while any of the three buttons holds focus; onFocusChange uses it to tell focus moving
     * between tabs from focus leaving the row.
     */
    private boolean tabHasFocused() {
        return leftBtn.isFocused() || centerBtn.isFocused() || rightBtn.isFocused();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // Read once before styling: the button gaining focus gets the focused background and the
        // first color; one losing focus while a tab is focused gets the empty background and the
        // second color; with no tab focused, it gets the unfocused background and the third color.
        boolean tabHasFocused = tabHasFocused();
        if (id == R.id.view_zenith_ranking_tab_btn_left) {
            leftBtn.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : tabHasFocused ? "#ccffffff" : "#967DC8"));
            // setBackgroundResource replaces the gradient drawable set in init, so after its first
            // focus change each button shows one of these three shape drawables.
            leftBtn.setBackgroundResource(hasFocus ? R.drawable.shape_bg_rank_tab_focused : tabHasFocused ? R.drawable
                    .shape_bg_rank_tab_empty : R.drawable.shape_bg_rank_tab_unfocused);
            // Gaining focus alone selects the tab; losing focus reports nothing.
            if (rankingTabSelectedInterface != null && hasFocus) {
                rankingTabSelectedInterface.onRankingLeftTabSelected();
            }
        } else if (id == R.id.view_zenith_ranking_tab_btn_center) {
            centerBtn.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : tabHasFocused ? "#ccffffff" : "#967DC8"));
            centerBtn.setBackgroundResource(hasFocus ? R.drawable.shape_bg_rank_tab_focused : tabHasFocused ? R
                            .drawable.shape_bg_rank_tab_empty : R.drawable
                    .shape_bg_rank_tab_unfocused);
            if (rankingTabSelectedInterface != null && hasFocus) {
                rankingTabSelectedInterface.onRankingCenterTabSelected();
            }
        } else if (id == R.id.view_zenith_ranking_tab_btn_right) {
            rightBtn.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : tabHasFocused ? "#ccffffff" : "#967DC8"));
            rightBtn.setBackgroundResource(hasFocus ? R.drawable.shape_bg_rank_tab_focused : tabHasFocused ? R
                    .drawable.shape_bg_rank_tab_empty : R.drawable
                    .shape_bg_rank_tab_unfocused);
            if (rankingTabSelectedInterface != null && hasFocus) {
                rankingTabSelectedInterface.onRankingRightTabSelected();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click sets the clicked button's text to its focused color and reports the selection
        // again, even if gaining focus already reported it.
        int id = v.getId();
        if (id == R.id.view_zenith_ranking_tab_btn_left) {
            leftBtn.setTextColor(Color.parseColor("#ffffff"));
            if (rankingTabSelectedInterface != null) {
                rankingTabSelectedInterface.onRankingLeftTabSelected();
            }
        } else if (id == R.id.view_zenith_ranking_tab_btn_center) {
            centerBtn.setTextColor(Color.parseColor("#ffffff"));
            if (rankingTabSelectedInterface != null) {
                rankingTabSelectedInterface.onRankingCenterTabSelected();
            }
        } else if (id == R.id.view_zenith_ranking_tab_btn_right) {
            rightBtn.setTextColor(Color.parseColor("#ffffff"));
            if (rankingTabSelectedInterface != null) {
                rankingTabSelectedInterface.onRankingRightTabSelected();
            }
        }
    }

    public RankingTabSelectedInterface getRankingTabSelectedInterface() {
        return rankingTabSelectedInterface;
    }

    public void setRankingTabSelectedInterface(RankingTabSelectedInterface rankingTabSelectedInterface) {
        this.rankingTabSelectedInterface = rankingTabSelectedInterface;
    }

    /**
     * Implemented by whatever owns the tabs; the result of onTabFocusedDown becomes the key
     * listener's return value for down presses.
     */
    public interface RankingTabSelectedInterface {
        void onRankingLeftTabSelected();

        void onRankingCenterTabSelected();

        void onRankingRightTabSelected();

        boolean onTabFocusedDown(int index);
    }
}
