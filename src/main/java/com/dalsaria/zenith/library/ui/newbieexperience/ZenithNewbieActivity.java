/*
 * Runs the practice as a loop between presenter and views. Once the questions arrive the activity
 * asks for the next item, and each question or answer view asks again when it auto-dismisses.
 * onRequestShowNext uses the item's two flags to choose a question view or an answer view, so
 * every question takes two passes. A null item ends the loop with the completion view, which shows
 * the score and calls requestSaveHasTriedNewbie.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.ZenithAutoView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.newbieexperience.view.ZenithNewbieAnswerView;
import com.dalsaria.zenith.library.ui.newbieexperience.view.ZenithNewbieQuestionView;
import com.dalsaria.zenith.library.ui.newbieexperience.view.ZenithNiewbieCompleteView;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * Newbie practice: each question shows for its countdown, then its answer with the user's choice
 * marked right or wrong; after the last one the completion view offers to share.
 */
public class ZenithNewbieActivity extends ZenithBaseActivity implements ZenithNewbieContract.IIZenithNewbieViewer,
        ZenithAutoView.OnAutoViewListener, ZenithNewbieAnswerView.OnZenithNewbieAnswerViewListener {

    ZenithNewbiePresenter presenter;

    private XZenithRelativeLayout contentRl;
    private ZenithNewbieVM newbieVM;
    private ZenithUser user;
    /**
     * Set once any answer view reports onUserOut and never cleared; every question view created
     * afterwards receives it through setHasOut.
     */
    private boolean userOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_newbie);
        contentRl = findViewById(R.id.activity_zenith_newbie_content_rl);

        getViewerComponent().inject(this);
        presenter.bind(this);
        presenter.requestCurrentUser();
        presenter.requestNewbieQuestions();
    }

    @Override
    public void onRequestNewbieQuestions(ZenithNewbieVM vm) {
        // Assigned before the first requestShowNext, which onAutoViewDisMiss and showComplete rely
        // on when they read newbieVM.
        newbieVM = vm;
        presenter.requestShowNext(vm.getZenithNewbieQuestionVMS());
    }

    @Override
    public void onRequestCurrentUser(ZenithUser user) {
        this.user = user;
    }

    @Override
    public void onRequestShowNext(ZenithNewbieQuestionVM questionVM) {
        if (questionVM == null) {
            showComplete();
        } else if (!questionVM.isShowedQuestion()) {
            // Marking the flag before showing means the next pass for this question takes the
            // answer branch. Example with two questions: Q1 question, Q1 answer, Q2 question, Q2
            // answer, then null and the completion view.
            questionVM.setShowedQuestion(true);
            ZenithNewbieQuestionView questionView = new ZenithNewbieQuestionView(this, contentRl);
            questionView.setHasOut(userOut);
            questionView.setOnAutoViewListener(this);
            questionView.showAutoDismiss();
            questionView.setZenithNewbieQuestionVM(questionVM);
        } else {
            // With both flags set, this question no longer counts as pending on the next request.
            questionVM.setShowedAnswer(true);
            if (questionVM.isUserRight()) {
                // The right-answer count rises as the answer is revealed, and this branch runs
                // once per question.
                newbieVM.answerARightQuestion();
            }
            ZenithNewbieAnswerView answerView = new ZenithNewbieAnswerView(this, contentRl);
            answerView.setOnZenithNewbieAnswerViewListener(this);
            answerView.setOnAutoViewListener(this);
            answerView.showAutoDismiss();
            answerView.setZenithNewbieQuestionVM(questionVM);
        }
    }

    private void showComplete() {
        ZenithNiewbieCompleteView completeView = new ZenithNiewbieCompleteView(this);
        completeView.setZenithUser(user);
        // The title resource is a format string with the score filled in by String.format.
        completeView.setTitle(new SpannableString(String.format(ZenithResUtil.getString(R.string.zenith_newbie_complete_title), newbieVM.getUserScore())));
        completeView.setSubTitle(newbieVM.getText1());
        completeView.setSubSecondTitle(newbieVM.getText2());
        contentRl.addView(completeView);
        presenter.requestSaveHasTriedNewbie();
    }

    @Override
    public void onAutoViewShowed(View view) {
    }

    /**
     * A question or answer view has timed out: the next one follows.
     */
    @Override
    public void onAutoViewDisMiss(View view) {
        // Fires for both question and answer views and is what advances the loop; the completion
        // view registers no such listener, so the loop stops there.
        presenter.requestShowNext(newbieVM.getZenithNewbieQuestionVMS());
    }

    @Override
    public void onUserOut() {
        userOut = true;
    }

    @Override
    public void onRequestHasTriedNewbie(Boolean hasTried) {
    }

    @Override
    public void onRequestSaveHasTriedNewbie(Boolean saved) {
    }
}
