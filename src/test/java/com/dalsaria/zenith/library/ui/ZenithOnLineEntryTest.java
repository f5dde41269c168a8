/*
 * Robolectric tests of ZenithOnLineActivity against QuizServer, whose game clock runs on
 * System.currentTimeMillis. One test enters 20 s before the start and answers the first question.
 * One counts barrage requests over 9 s, and one enters 25 s after the start to get the come-late
 * dialog. Views are found by class under the activity's content layout, and each wait polls
 * through runUntil.
 */
package com.dalsaria.zenith.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.online.view.onlinecomelateview.ZenithOnLineComeLateView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.quiz.QuizServer;

/**
 * Entering the live quiz before its start or after its first question: the waiting view counts
 * down to the game and its first question takes an answer, and a late comer is offered to watch.
 */
public class ZenithOnLineEntryTest extends ZenithQuizTestBase {

    /**
     * Finds the first shown dialog that is the come-late view, or gives null so runUntil keeps
     * waiting.
     */
    private static Dialog comeLate() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ZenithOnLineComeLateView) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void beforeTheStartTheWaitingViewCountsDownThenTheFirstQuestionIsAnswered() throws Exception {
        // a wait longer than the first question stays open
        ZenithOnLineActivity online = enter(20000);
        ViewGroup content = online.findViewById(R.id.activity_zenith_online_content_rl);
        runUntil(() -> child(content, ZenithOnLineWaitingView.class) != null, 1);
        View waiting = child(content, ZenithOnLineWaitingView.class);
        assertNotNull("the waiting view shows before the start", waiting);
        assertEquals("本场奖金 10000 元", text(waiting, R.id.view_zenith_online_waiting_winner_money_tv));
        runUntil(() -> text(waiting, R.id.view_zenith_online_waiting_timestop_tv).startsWith("00:0"), 1);

        runUntil(() -> {
            View question = child(content, ZenithOnLineQuestionView.class);
            return question != null && shown(question);
        }, 1);
        assertTrue("the first question follows the countdown", shown(child(content, ZenithOnLineQuestionView.class)));
        assertNull("the waiting view has gone", child(content, ZenithOnLineWaitingView.class));

        // Waiting for a non-empty question text makes the click land on a loaded question. B is
        // the right answer of QuizServer's first question, which is why the show-answer view must
        // read 答对了.
        runUntil(() -> !text(child(content, ZenithOnLineQuestionView.class), R.id.view_zenith_online_question_question_tv).isEmpty(), 1);
        child(content, ZenithOnLineQuestionView.class).findViewById(R.id.view_zenith_online_question_rl_b).performClick();
        passTime(3000);
        runUntil(() -> child(content, ZenithOnLineShowAnswerView.class) != null
                && shown(child(content, ZenithOnLineShowAnswerView.class).findViewById(R.id.view_zenith_online_question_rpb_state)), 1);
        assertEquals("the early comer's answer counts", "答对了",
                text(child(content, ZenithOnLineShowAnswerView.class), R.id.view_zenith_online_question_rpb_state));
    }

    @Test
    public void theBarrageIsAskedForAgainAfterTheServersNextTimeNotAtOnce() throws Exception {
        enter(60000);
        // The wait is measured on the same wall clock that QuizServer reads.
        long start = System.currentTimeMillis();
        runUntil(() -> System.currentTimeMillis() - start > 9000, 1);
        // the stand-in's next time is 3 s: about four requests in 9 s
        long barrages = QuizServer.paths.stream().filter(path -> path.endsWith("/v1/barrage/")).count();
        assertTrue("barrage requests: " + barrages, barrages >= 2 && barrages <= 6);
    }

    @Test
    public void afterTheFirstQuestionClosedTheLateComerIsOfferedToWatch() throws Exception {
        // A start 25 s back puts the entry past the first question's close in QuizServer. The
        // question opened at 10 s with 10 s to answer, plus 2 s more for one who has not answered.
        // userStatus therefore answers 3, watching.
        enter(-25000);
        runUntil(() -> comeLate() != null, 1);
        assertNotNull("the come-late dialog shows", comeLate());
        assertTrue(comeLate().isShowing());
    }
}
