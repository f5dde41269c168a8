/*
 * Shows the game winners inside a parent container: request attaches the view and asks the
 * presenter for winners, and onRequestWinners schedules their display. Winners are dealt
 * round-robin into six lists, one per person slot, and each slot then cycles through its share. A
 * status string built from the game start time is compared with the stored one, so a result whose
 * stored status already matches is not shown again; the new status is saved when the display
 * starts.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineWinnerComb;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineManager;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineTrickFeedView;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm.ZenithOnLineWinnerVM;

import java.util.ArrayList;
import java.util.List;

//在线ViewGroup的布局
public class ZenithOnLineWinnerView extends ZenithBaseOnLineTrickFeedView implements ZenithOnLineScoreContract.IOnLineScoreViewer {

    /**
     * Assigned by injection inside init and null before that.
     */
    ZenithOnLineScorePresenter presenter;

    private ZenithWinnerPersonView wpv_1, wpv_2, wpv_3, wpv_4, wpv_5;
    private List<ZenithOnLineWinner> winnerList_1, winnerList_2, winnerList_3, winnerList_4, winnerList_5, winnerList_6;
    private XZenithTextView winnersNumTv;
    private ZenithWinnerPersonView wpv_6;
    /**
     * Container this view adds itself to in request; it is set after init, so init must not use
     * it.
     */
    private ViewGroup parent;

    public ZenithOnLineWinnerView(Context context, ViewGroup parent) {
        super(context);
        init();
        this.parent = parent;
    }

    private void init() {
        inflate(context(), R.layout.zenith_view_online_winner, this);
        // Injection must come before bind, since presenter is null until the component fills it.
        getViewerComponent().inject(this);
        presenter.bind(this);
        // Each list feeds the slot with the same number.
        winnerList_1 = new ArrayList<>();
        winnerList_2 = new ArrayList<>();
        winnerList_3 = new ArrayList<>();
        winnerList_4 = new ArrayList<>();
        winnerList_5 = new ArrayList<>();
        winnerList_6 = new ArrayList<>();
        winnersNumTv = ((XZenithTextView) findViewById(R.id.view_zenith_online_winner_beat_tv));
        wpv_1 = ((ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_1));
        wpv_2 = ((ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_2));
        wpv_3 = ((ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_3));
        wpv_4 = ((ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_4));
        wpv_5 = ((ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_5));
        wpv_6 = ((ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_6));

    }

    @Override
    public void request(@NonNull ZenithOnLineTimeLine data) {
        // The view is added to the parent before loading, so the slots can appear when the results
        // arrive.
        parent.addView(this);
        presenter.requestWinner();

    }

    @Override
    public void onRequestWinners(ZenithOnLineWinnerVM data) {
        if (data != null) {
            ZenithOnLineWinnerComb model = data.getModel();
            List<ZenithOnLineWinner> winnerList = model.getWinnerList();
            // A null or empty winner list shows nothing and saves no status.
            if (!CollectionUtil.isEmpty(winnerList)) {
                String winnerShowedStatus = model.getWinnerShowedStatus();
                //生成当前播放的状态
                String s = generateWinnerShowedStatus(model.getZenithGameInfo().getGameStartTime());
                // A null stored status counts as not yet shown. For a game start time of 1000 the
                // generated status is 1000_true, and a stored 1000_true skips the display.
                if (winnerShowedStatus == null || !winnerShowedStatus.equals(s)) {
                    ZenithOnLineFlowDuration onLineFlowDuration = data.getModel().getOnLineFlowDuration();
                    Long nowTime = data.getModel().getNowTime();
                    Long timeStart = onLineFlowDuration.getTimeStart();
                    Long timeEnd = onLineFlowDuration.getTimeEnd();
                    // All three times must be present, since they are unboxed below.
                    if (nowTime != null && timeStart != null && timeEnd != null) {
                        // Length of the flow window, used as the time each slot keeps cycling and
                        // as the show duration.
                        Long duration = timeEnd - timeStart;
                        // Time until the window opens, offset by the manager's video start time
                        // and clamped at zero. Example: timeStart 10000, nowTime 12000 and video
                        // start 500 give -1500, so the display starts at once.
                        long delay = (timeStart - nowTime + ZenithOnLineManager.getInstance().getVideoStartTime());
                        delay = delay < 0 ? 0 : delay;
                        winnersNumTv.setText("恭喜: " + onLineFlowDuration.getWinNum() + " 人通关");
                        setShowDelayDuration(delay, timeEnd - timeStart);
                        // Runs on the UI thread after the delay: the status is saved first, then
                        // the winners are split and the slots are started.
                        postDelayed(() -> {
                            presenter.requestWinnerShowedSave(s);
                            for (int i = 0; i < winnerList.size(); i++) {
                                ZenithOnLineWinner winner = winnerList.get(i);
                                // The index modulo six picks the slot. With eight winners, list 1
                                // gets indices 0 and 6, list 2 gets 1 and 7, and lists 3 to 6 get
                                // one each.
                                switch (i % 6) {
                                    case 0:
                                        winnerList_1.add(winner);
                                        break;
                                    case 1:
                                        winnerList_2.add(winner);
                                        break;
                                    case 2:
                                        winnerList_3.add(winner);
                                        break;
                                    case 3:
                                        winnerList_4.add(winner);
                                        break;
                                    case 4:
                                        winnerList_5.add(winner);
                                        break;
                                    case 5:
                                        winnerList_6.add(winner);
                                        break;
                                }
                            }
                            // A slot whose list stays empty only logs and remains hidden.
                            wpv_1.setList(winnerList_1, duration);
                            wpv_2.setList(winnerList_2, duration);
                            wpv_3.setList(winnerList_3, duration);
                            wpv_4.setList(winnerList_4, duration);
                            wpv_5.setList(winnerList_5, duration);
                            wpv_6.setList(winnerList_6, duration);
                        }, delay);
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Joins the start time with _true; a null time yields null_true.
     */
    private String generateWinnerShowedStatus(Long gameStartTime) {
        return gameStartTime + "_" + true;
    }
}
