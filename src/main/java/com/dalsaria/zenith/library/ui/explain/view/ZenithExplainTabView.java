/*
 * Shows four focusable tab buttons in a rounded translucent panel and reports focus changes and
 * clicks on each to an optional ExplainTabSelectedInterface listener. init inflates the layout,
 * styles the buttons and makes this view their focus and click listener, and the key listener for
 * the right button only. The right button also feeds a letter buffer: each click appends C, and
 * each D-pad key-down while it has focus appends R, L, U or D. checkIsOpenControlPanel starts
 * ZenithDebugPanelActivity when the buffer is exactly eight R or eight C within five seconds of
 * the start time, and the buffer empties when the right button loses focus.
 */
package com.dalsaria.zenith.library.ui.explain.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.keylistener.ZenithKeyListener;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * <p>描述：直播讲解Tab弹出面板</p>
 */

public class ZenithExplainTabView extends XZenithRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, OnPalaemonKeyListener, ZenithKeyListener {
    /**
     * The inner panel and the four tab buttons, each looked up once in init from the inflated
     * layout.
     */
    private XZenithRelativeLayout mainRl;
    private XZenithButton playBtn;
    private XZenithButton leftBtn;
    private XZenithButton centerBtn;
    private XZenithButton rightBtn;

    /**
     * Each constructor ends in init, so the buttons and the letter buffer exist before any
     * listener can fire.
     */
    public ZenithExplainTabView(Context context) {
        super(context);
        init();
    }

    public ZenithExplainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithExplainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The buffer is created first because the listeners registered below read it and append to it.
     * Only the right button gets the key listener, so D-pad letters are recorded only while it has
     * focus. Pressing down from the play button moves to the video view by id, while the other
     * three name themselves as their down target, so down keeps focus where it is.
     */
    private void init() {
        controllerBuffer = new StringBuffer();
        inflate(getContext(), R.layout.zenith_view_explain_tab, this);
        mainRl = findViewById(R.id.zenith_view_explain_tab_main_rl);
        ZenithResUtil.setDrawable(mainRl, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)
                , R.color.translucent_white_70, R.color.translucent_white_70, R.color.translucent_white_70));
        playBtn = findViewById(R.id.view_zenith_explain_tab_btn_play);
        ViewCompat.setBackground(playBtn, ZenithGlideHelper.generateButtonGradientRankingTabDrawable(ScreenAdapter.scaleUniform(50)));
        leftBtn = findViewById(R.id.view_zenith_explain_tab_btn_left);
        ViewCompat.setBackground(leftBtn, ZenithGlideHelper.generateButtonGradientRankingTabDrawable(ScreenAdapter.scaleUniform(50)));
        centerBtn = findViewById(R.id.view_zenith_explain_tab_btn_center);
        ViewCompat.setBackground(centerBtn, ZenithGlideHelper.generateButtonGradientRankingTabDrawable(ScreenAdapter.scaleUniform(50)));
        rightBtn = findViewById(R.id.view_zenith_explain_tab_btn_right);
        ViewCompat.setBackground(rightBtn, ZenithGlideHelper.generateButtonGradientRankingTabDrawable(ScreenAdapter.scaleUniform(50)));
        playBtn.setOnFocusChangeListener(this);
        leftBtn.setOnFocusChangeListener(this);
        centerBtn.setOnFocusChangeListener(this);
        rightBtn.setOnFocusChangeListener(this);
        playBtn.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        centerBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        rightBtn.setZenithKeyListener(this);
        playBtn.setFocusDownId(R.id.zenith_fragment_explain_play_tab_video_view);
        leftBtn.setFocusDownView(leftBtn);
        centerBtn.setFocusDownView(centerBtn);
        rightBtn.setFocusDownView(rightBtn);
    }

    /**
     * True when any of the four buttons holds focus; it separates a move between tabs from focus
     * being outside the panel.
     */
    private boolean tabHasFocused() {
        return playBtn.isFocused() || leftBtn.isFocused()
                || centerBtn.isFocused() || rightBtn.isFocused();
    }

    public void requestFirstFocus() {
        playBtn.requestFocus();
    }

    /**
     * The play button has three looks: white text on the focused background when focused, dimmed
     * white on the empty background when another tab holds focus, and purple on the unfocused
     * background when no tab has focus. Play reports selection only when it gains focus, whereas
     * the left, center and right buttons call the listener on both gain and loss of focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        boolean tabHasFocused = tabHasFocused();
        if (id == R.id.view_zenith_explain_tab_btn_play) {
            playBtn.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : tabHasFocused ? "#ccffffff" : "#967DC8"));
            playBtn.setBackgroundResource(hasFocus ? R.drawable.shape_bg_rank_tab_focused
                    : tabHasFocused ? R.drawable.shape_bg_rank_tab_empty : R.drawable.shape_bg_rank_tab_unfocused);
            if (explainTabSelectedInterface != null && hasFocus) {
                explainTabSelectedInterface.onExplainPlayTabSelected();
            }
        } else if (id == R.id.view_zenith_explain_tab_btn_left) {
            leftBtn.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : "#ccffffff"));
            if (explainTabSelectedInterface != null) {
                explainTabSelectedInterface.onExplainLeftTabSelected();
            }
        } else if (id == R.id.view_zenith_explain_tab_btn_center) {
            centerBtn.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : "#ccffffff"));
            if (explainTabSelectedInterface != null) {
                explainTabSelectedInterface.onExplainCenterTabSelected();
            }
        } else if (id == R.id.view_zenith_explain_tab_btn_right) {
            // Losing focus discards the collected letters; gaining focus restarts the five-second
            // window.
            if (!hasFocus) {
                int length = controllerBuffer.length();
                controllerBuffer.delete(0, length);
            } else {
                controllerTimeMills = System.currentTimeMillis();
            }
            rightBtn.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : "#ccffffff"));
            if (explainTabSelectedInterface != null) {
                explainTabSelectedInterface.onExplainRightTabSelected();
            }
        }
    }

    /**
     * A click whitens the clicked button's text and reports the same selection that focus does;
     * only the right button also records a letter.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_zenith_explain_tab_btn_play) {
            playBtn.setTextColor(Color.parseColor("#ffffff"));
            if (explainTabSelectedInterface != null) {
                explainTabSelectedInterface.onExplainPlayTabSelected();
            }
        } else if (id == R.id.view_zenith_explain_tab_btn_left) {
            leftBtn.setTextColor(Color.parseColor("#ffffff"));
            if (explainTabSelectedInterface != null) {
                explainTabSelectedInterface.onExplainLeftTabSelected();
            }
        } else if (id == R.id.view_zenith_explain_tab_btn_center) {
            centerBtn.setTextColor(Color.parseColor("#ffffff"));
            if (explainTabSelectedInterface != null) {
                explainTabSelectedInterface.onExplainCenterTabSelected();
            }
        } else if (id == R.id.view_zenith_explain_tab_btn_right) {
            rightBtn.setTextColor(Color.parseColor("#ffffff"));
            // An empty buffer means a new sequence, so the window starts at this click.
            if (controllerBuffer.toString().length() == 0) {
                controllerTimeMills = System.currentTimeMillis();
            }
            controllerBuffer.append("C");
            checkIsOpenControlPanel();
            if (explainTabSelectedInterface != null) {
                explainTabSelectedInterface.onExplainRightTabSelected();
            }
        }
    }

    /**
     * Optional listener; while it is null, tab changes are only shown and not reported.
     */
    private ExplainTabSelectedInterface explainTabSelectedInterface;

    public ExplainTabSelectedInterface getExplainTabSelectedInterface() {
        return explainTabSelectedInterface;
    }

    public void setExplainTabSelectedInterface(ExplainTabSelectedInterface explainTabSelectedInterface) {
        this.explainTabSelectedInterface = explainTabSelectedInterface;
    }

    /**
     * Callbacks for each tab, called from both focus changes and clicks, so a single user action
     * can trigger the same callback twice.
     */
    public interface ExplainTabSelectedInterface {
        void onExplainPlayTabSelected();

        void onExplainLeftTabSelected();

        void onExplainCenterTabSelected();

        void onExplainRightTabSelected();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////以下为打开调试面板代码//////////////////////////////////////////////////////
    private StringBuffer controllerBuffer;
    /**
     * Start time of the current letter sequence, taken from System.currentTimeMillis.
     */
    private long controllerTimeMills;

    /**
     * Compares the whole buffer, not its tail, so any other letter or a ninth one spoils the match
     * until focus loss clears the buffer. Example: focus the right button at t=0 and press right
     * eight times by t=4000 ms; the buffer reads RRRRRRRR and 4000 <= 5000, so the activity starts
     * and the buffer empties. If the eighth press came at 6000 ms, nothing opens and later presses
     * only lengthen the buffer.
     */
    private void checkIsOpenControlPanel() {
        if (System.currentTimeMillis() - controllerTimeMills <= 5000 &&
                (controllerBuffer.toString().equals("RRRRRRRR") || controllerBuffer.toString().equals("CCCCCCCC"))) {
            getContext().startActivity(new Intent(getContext(), ZenithDebugPanelActivity.class));
            int length = controllerBuffer.length();
            controllerBuffer.delete(0, length);
        }
    }

    /**
     * Records one letter per D-pad key-down; key-up and other keys add nothing, but the check runs
     * for every event. Returning false leaves the key unconsumed, so normal focus handling still
     * runs.
     */
    @Override
    public boolean onZenithKeyListener(View view, int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        controllerBuffer.append("R");
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        controllerBuffer.append("L");
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        controllerBuffer.append("U");
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        controllerBuffer.append("D");
                        break;
                }
                break;
        }
        checkIsOpenControlPanel();
        return false;
    }
    ////////////////以上为打开调试面板代码//////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////
}
