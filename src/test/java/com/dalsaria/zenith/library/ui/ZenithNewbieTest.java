/*
 * Follows newbie practice from the dashboard to its end. Only the first of three questions is
 * answered, with option B; the other two go unanswered, so their answer views must show the out
 * state. The looper clock runs five times faster than real time while waiting for each view. Views
 * are found as the newest child of a given type in the practice screen's content layout.
 */
package com.dalsaria.zenith.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity;
import com.dalsaria.zenith.library.ui.newbieexperience.view.ZenithNewbieAnswerView;
import com.dalsaria.zenith.library.ui.newbieexperience.view.ZenithNewbieQuestionView;
import com.dalsaria.zenith.library.ui.newbieexperience.view.ZenithNiewbieCompleteView;

import org.junit.Test;

/**
 * Newbie practice from the dashboard: three questions, each followed by its answer, then the
 * completion view.
 */
public class ZenithNewbieTest extends ZenithQuizTestBase {

    @Test
    public void practiceShowsEachQuestionThenItsAnswerThenTheCompletion() throws Exception {
        ZenithDashBoardActivity dashBoard = launchToDashBoard();
        // The notice view's share-button id opens newbie practice; the test checks which activity
        // the click started.
        dashBoard.findViewById(R.id.view_zenith_dashboard_notice_share_btn).performClick();
        Intent intent = shadowOf(dashBoard).getNextStartedActivity();
        assertEquals(ZenithNewbieActivity.class.getName(), intent.getComponent().getClassName());
        ZenithNewbieActivity newbie = open(ZenithNewbieActivity.class, intent);
        ViewGroup content = newbie.findViewById(R.id.activity_zenith_newbie_content_rl);

        for (int n = 1; n <= 3; n++) {
            // Speed 5 runs the views' timers five times as fast as real time, which shortens each
            // question's countdown.
            runUntil(() -> child(content, ZenithNewbieQuestionView.class) != null, 5);
            View question = child(content, ZenithNewbieQuestionView.class);
            assertNotNull("question " + n + " is shown", question);
            String title = text(question, R.id.view_zenith_online_question_question_tv);
            // Each question title begins with its number and "、", e.g. "2、" for the second, so
            // this also checks the order.
            assertTrue(title, title.startsWith(n + "、"));
            if (n == 1) {
                // Only the first question gets a choice; clicking row B must show B's chosen mark
                // at once.
                question.findViewById(R.id.view_zenith_online_question_rl_b).performClick();
                assertTrue(shown(question.findViewById(R.id.view_zenith_online_question_iv_b)));
            }

            runUntil(() -> child(content, ZenithNewbieAnswerView.class) != null, 5);
            View answer = child(content, ZenithNewbieAnswerView.class);
            assertNotNull("the answer of question " + n + " is shown", answer);
            String status = text(answer, R.id.view_zenith_online_question_rpb_state);
            if (n == 1) {
                // B was chosen: right when B is the answer, and then B carries the right mark
                boolean right = status.equals("答对了");
                assertTrue(status, right || status.equals("答错了"));
                assertTrue(shown(answer.findViewById(R.id.view_zenith_online_question_result_b_iv)));
            } else {
                // Questions two and three got no choice, so their answer view shows the out state
                // instead of right or wrong.
                assertEquals("no choice is out", "出局", status);
            }
        }

        runUntil(() -> child(content, ZenithNiewbieCompleteView.class) != null, 5);
        View complete = child(content, ZenithNiewbieCompleteView.class);
        assertNotNull("the completion view follows the last answer", complete);
        String title = text(complete, R.id.view_zenith_newbie_win_title_tv);
        assertTrue(title, title.startsWith("体验结束"));
        // The subtitle comes from the server's practice data.
        assertEquals("Practice round", text(complete, R.id.view_zenith_newbie_win_subtitle_tv));
    }
}
