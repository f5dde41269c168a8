/*
 * Shows the revealed answer for one live question: the correct option highlighted, each option's
 * vote share as a progress bar, and later the player's right or wrong result. request attaches the
 * view to its parent and asks the injected presenter for data. onRequestAnswerInfo draws the
 * options at once. It then waits until the question's start time on the video clock to show the
 * result and the knock-out view, post a refresh event and save the current game status. The result
 * and knock-out checks compare the new status with the previous one kept in ZenithOnLineManager.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.player.ZenithMediaPlayerController;
import com.dalsaria.zenith.library.provider.bll.event.ZenithOnLineViewRefreshEvent;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineOption;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineManager;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.util.List;

/**
 * 直播答案列表
 */
public class ZenithOnLineShowAnswerView extends ZenithBaseOnLineQuestionView implements ZenithOnLineShowAnswerContract.IOnLineShowAnswerViewer {
    /**
     * Container the view adds itself to when request is called.
     */
    private ViewGroup parent;
    /**
     * Package-private so the members injector can set it.
     */
    ZenithOnLineShowAnswerPresenter onLineShowAnswerPresenter;

    public ZenithOnLineShowAnswerView(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
        // Injection must fill the presenter field before the next line binds it, otherwise bind is
        // called on null.
        getViewerComponent().inject(this);
        onLineShowAnswerPresenter.bind(this);
        init();
    }

    private void init() {
        // The option rows are taken out of focus navigation. The focus and click callbacks below
        // do nothing in this view.
        rlA.setFocusable(false);
        rlB.setFocusable(false);
        rlC.setFocusable(false);

        rpbA.setBackgroundColorRes(R.color.online_question_option_answer_bg);
        rpbB.setBackgroundColorRes(R.color.online_question_option_answer_bg);
        rpbC.setBackgroundColorRes(R.color.online_question_option_answer_bg);
    }


    @Override
    public void onFocusChanged(View view, boolean hasFocus) {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void request(@NonNull ZenithOnLineTimeLine timeLineModel) {
        // The view is added before the data arrives. Calling request again on a view that already
        // has a parent makes addView throw IllegalStateException.
        parent.addView(this);
        onLineShowAnswerPresenter.requestShowQuestionAnswer(timeLineModel.getQid());
    }


    /**
     * 成功获得答案信息后的显示
     */
    @Override
    public void onRequestAnswerInfo(ZenithOnLineShowAnswerVM model) {
        // A null model is ignored and the view stays as it was.
        if (model != null) {
            questionTv.setText(model.getModel().getOnLineQuestionLookAnswer().getQuestion());
            ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer = model.getModel().getOnLineQuestionLookAnswer();
            updateOptionShow(onLineQuestionLookAnswer);

            ZenithUserGameStatus userGameStatus = model.getModel().getUserGameStatus();
            Long nowTime = model.getModel().getNowTime();
            Long timeStart = model.getModel().getOnLineQuestionLookAnswer().getTimeStart();
            Long timeEnd = model.getModel().getOnLineQuestionLookAnswer().getTimeEnd();
            // If any of the three times is missing, the options stay drawn but no result, dialog,
            // event or status update is scheduled.
            if (nowTime != null && timeStart != null && timeEnd != null) {
                // The delay is the question's start offset minus the time already played since the
                // video started. For example, video start 1000, now 5000 and timeStart 6000 give
                // 6000 - 4000 = 2000 ms. A time past the start gives a negative delay, which the
                // next line clamps to 0 so the block runs at once.
                long delay = timeStart - (nowTime - ZenithOnLineManager.getInstance().getVideoStartTime());
                delay = delay < 0 ? 0 : delay;
                // The display length is timeEnd - timeStart.
                setShowDelayDuration(delay, timeEnd - timeStart);
                // Both display steps read the previous game status from ZenithOnLineManager, so
                // overwriting it with the current status must stay last in this block.
                postDelayed(() -> {
                    updateResultTitleShow(model);
                    showMidLoseDialog(model, userGameStatus);
                    // Sends the current user and whether a card was used to other listeners on
                    // RxBus2.
                    RxBus2.get().post(new ZenithOnLineViewRefreshEvent(model.getModel().getUser(), onLineQuestionLookAnswer.getCardUsed()));
                    ZenithOnLineManager.getInstance().setLastUserGameStatus(model.getModel().getUserGameStatus());
                }, delay);
            }
        }
    }


    /**
     * 设置答案选项具体显示(答案)
     */
    private void updateOptionShow(ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer) {
        // Every bar is first reset to the unselected colours so a highlight left by an earlier
        // question does not remain.
        rpbA.setStartColorRes(R.color.online_answer_option_un_bg_color);
        rpbA.setEndColorRes(R.color.online_answer_option_un_bg_color);
        rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_answer_option_text_color));

        rpbB.setStartColorRes(R.color.online_answer_option_un_bg_color);
        rpbB.setEndColorRes(R.color.online_answer_option_un_bg_color);
        rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_answer_option_text_color));

        rpbC.setStartColorRes(R.color.online_answer_option_un_bg_color);
        rpbC.setEndColorRes(R.color.online_answer_option_un_bg_color);
        rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_answer_option_text_color));

        // A null answer makes this switch throw NullPointerException. A value other than A, B or C
        // leaves no option highlighted.
        switch (onLineQuestionLookAnswer.getAnswer()) {
            case "A":
                rpbA.setStartColorRes(R.color.online_answer_option_bg_color);
                rpbA.setEndColorRes(R.color.online_answer_option_bg_color);
                ZenithResUtil.setDrawable(rlA, ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            case "B":
                rpbB.setStartColorRes(R.color.online_answer_option_bg_color);
                rpbB.setEndColorRes(R.color.online_answer_option_bg_color);
                ZenithResUtil.setDrawable(rlB, ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            case "C":
                rpbC.setStartColorRes(R.color.online_answer_option_bg_color);
                rpbC.setEndColorRes(R.color.online_answer_option_bg_color);
                ZenithResUtil.setDrawable(rlC, ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            default:
                break;
        }


        List<ZenithOnLineOption> optionList = onLineQuestionLookAnswer.getOptionList();
        // Each bar's maximum is the total vote count, so bar length is that option's share. For
        // example, counts 30, 50 and 20 give max 100 with A filled to 30.
        int sumTemp = 0;
        for (int i = 0; i < optionList.size(); i++) {
            sumTemp += optionList.get(i).getNum();
        }
        // A zero total is replaced by 100 so no bar gets a zero maximum. With all counts at 0,
        // every bar shows empty.
        sumTemp = sumTemp == 0 ? 100 : sumTemp;
        // Only the first three options are drawn, though any further ones still count toward the
        // total. With fewer than three options, the remaining bars keep their earlier values.
        for (int i = 0; i < optionList.size(); i++) {
            ZenithOnLineOption option = optionList.get(i);
            switch (i) {
                case 0:
                    rpbA.setMax(sumTemp);
                    rpbA.setClipRect(true);
                    rpbA.setCurrent(option.getNum());
                    rpbA.setText("A: " + option.getOptionDescription());
                    numA.setText(option.getNum() + "");
                    break;

                case 1:
                    rpbB.setMax(sumTemp);
                    rpbB.setClipRect(true);
                    rpbB.setCurrent(option.getNum());
                    rpbB.setText("B: " + option.getOptionDescription());
                    numB.setText(option.getNum() + "");
                    break;

                case 2:
                    rpbC.setMax(sumTemp);
                    rpbC.setClipRect(true);
                    rpbC.setCurrent(option.getNum());
                    rpbC.setText("C: " + option.getOptionDescription());
                    numC.setText(option.getNum() + "");
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * 答题结果是否正确的显示
     */
    private void updateResultTitleShow(ZenithOnLineShowAnswerVM model) {
        ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer = model.getModel().getOnLineQuestionLookAnswer();
        // getUserGameStatus must be non-null here. The previous status is read from
        // ZenithOnLineManager before this question's status replaces it.
        ZenithUserStatus userStatus = ZenithUserStatus.convert(model.getModel().getUserGameStatus().getUserStatus());
        ZenithUserGameStatus lastUserGameStatus = ZenithOnLineManager.getInstance().getLastUserGameStatus();
        ZenithUserStatus lastUserStatus = lastUserGameStatus == null ? null : ZenithUserStatus.convert(lastUserGameStatus.getUserStatus());
        Integer qid = onLineQuestionLookAnswer.getQid();

        // 旁观、未登录或缺少题目及上次状态时不显示对错
        if (userStatus == ZenithUserStatus.WATCHING || userStatus == ZenithUserStatus.NOT_LOGIN || qid == null || lastUserGameStatus == null) {
            // Returning early leaves rpbStatus as the previous question left it.
            return;
        }
        Boolean isRight = onLineQuestionLookAnswer.getRight();
        // 判断答题是否正确
        if (isRight != null && isRight) {
            rpbStatus.setVisibility(VISIBLE);
            rpbStatus.setMax(100);
            rpbStatus.setBackgroundColorRes(R.color.transparent);
            rpbStatus.setStartColorRes(R.color.online_answer_option_bg_color);
            rpbStatus.setEndColorRes(R.color.online_answer_option_bg_color);
            rpbStatus.setText(ZenithResUtil.getString(R.string.right));
            rpbStatus.setCurrent(100);
            ZenithMediaPlayerController.getInstance().playAnswerStatusAudio(getContext(), R.raw.correct);
        } else if (isRight != null) {
            rpbStatus.setVisibility(VISIBLE);
            rpbStatus.setMax(100);
            rpbStatus.setBackgroundColorRes(R.color.online_question_count_down_text_color);
            rpbStatus.setStartColorRes(R.color.transparent);
            rpbStatus.setEndColorRes(R.color.transparent);
            rpbStatus.setCurrent(100);

            if (lastUserStatus == ZenithUserStatus.OUT && userStatus == ZenithUserStatus.OUT) {
                rpbStatus.setText(ZenithResUtil.getString(R.string.out));
            } else {
                ZenithMediaPlayerController.getInstance().playAnswerStatusAudio(getContext(), R.raw.wrong);
                rpbStatus.setText(ZenithResUtil.getString(R.string.wrong));
            }
        } else {
            // A null result hides the status bar.
            rpbStatus.setVisibility(GONE);
        }
    }


    /**
     * Shows the mid-lose view when the player has just been knocked out. That means the current
     * status is OUT and either there is no previous record at all or the previous status was
     * CAN_ANSWER. A previous record whose status is null shows nothing.
     */
    public void showMidLoseDialog(ZenithOnLineShowAnswerVM model, ZenithUserGameStatus gameStatus) {
        ZenithUserStatus userStatus = ZenithUserStatus.convert(gameStatus.getUserStatus());
        ZenithUserGameStatus lastUserGameStatus = ZenithOnLineManager.getInstance().getLastUserGameStatus();
        if (lastUserGameStatus == null || lastUserGameStatus.getUserStatus() == null) {
            if (userStatus == ZenithUserStatus.OUT && lastUserGameStatus == null) {
                ZenithOnLineMidLoseView onLineMidLoseView = new ZenithOnLineMidLoseView(context(), model);
                onLineMidLoseView.show();
            }
            return;
        }
        ZenithUserStatus lastUserStatus = ZenithUserStatus.convert(lastUserGameStatus.getUserStatus());
        if (userStatus == ZenithUserStatus.OUT && lastUserStatus == ZenithUserStatus.CAN_ANSWER) {
            ZenithOnLineMidLoseView onLineMidLoseView = new ZenithOnLineMidLoseView(context(), model);
            onLineMidLoseView.show();
        }


    }
}
