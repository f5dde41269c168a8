/*
 * Plays a whole live game against QuizServer, entering through the dashboard's notice button at a
 * chosen offset from the game's start. Question and answer views may stay in the content layout
 * after their round ends, so fresh skips any view already seen and takes the newest unseen one.
 * Every question is answered with the option listed as right, each answer view must say right, and
 * the win view follows the last one. A second test answers the first question wrongly and expects
 * the mid-lose dialog.
 */
package com.dalsaria.zenith.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinView;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/**
 * The live quiz entered from the dashboard's notice view while the stand-in's game runs: each
 * question is answered, its answer view tells the result, and the win view ends the game.
 */
public class ZenithOnLineTest extends ZenithQuizTestBase {

    /** The newest view of the type that the test has not looked at yet. */
    private static View fresh(ViewGroup content, Class<?> type, Set<View> seen) {
        // Searches from the last child back, so the newest matching view wins; views in seen are
        // skipped.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i)) && !seen.contains(content.getChildAt(i))) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void enteringFromTheNoticeViewPlaysQuestionsAnswersAndTheWin() throws Exception {
        // the game started 6.5 s ago: its first question comes at 10 s
        ZenithOnLineActivity online = enter(-6500);
        ViewGroup content = online.findViewById(R.id.activity_zenith_online_content_rl);

        Set<View> seen = new HashSet<>();
        // The right option of each question in order; clicking it must give the right result for
        // all three.
        String[] rightOptions = {"b", "b", "a"};
        for (int q = 0; q < rightOptions.length; q++) {
            runUntil(() -> {
                View question = fresh(content, ZenithOnLineQuestionView.class, seen);
                return question != null && shown(question) && !text(question, R.id.view_zenith_online_question_question_tv).isEmpty();
            }, 1);
            View question = fresh(content, ZenithOnLineQuestionView.class, seen);
            assertNotNull("question " + (q + 1) + " appears", question);
            // Marking the view seen keeps the next round from taking this question again if it
            // stays in the layout.
            seen.add(question);
            if (q == 0) {
                assertEquals("Which planet is known as the red planet?", text(question, R.id.view_zenith_online_question_question_tv));
            }
            // The row is clicked to choose, and the matching image shows the chosen mark; only
            // options a and b occur here.
            int row = rightOptions[q].equals("a") ? R.id.view_zenith_online_question_rl_a : R.id.view_zenith_online_question_rl_b;
            int chosen = rightOptions[q].equals("a") ? R.id.view_zenith_online_question_iv_a : R.id.view_zenith_online_question_iv_b;
            question.findViewById(row).performClick();
            assertTrue(shown(question.findViewById(chosen)));
            // the choice is sent within three seconds
            passTime(3000);

            runUntil(() -> {
                View answer = fresh(content, ZenithOnLineShowAnswerView.class, seen);
                return answer != null && shown(answer.findViewById(R.id.view_zenith_online_question_rpb_state));
            }, 1);
            View answer = fresh(content, ZenithOnLineShowAnswerView.class, seen);
            assertNotNull("the answer of question " + (q + 1) + " appears", answer);
            seen.add(answer);
            // Every choice matches the right option, so each answer view must show the
            // right-answer text.
            assertEquals("答对了", text(answer, R.id.view_zenith_online_question_rpb_state));
        }

        runUntil(() -> {
            View win = fresh(content, ZenithOnLineWinView.class, seen);
            return win != null && shown(win);
        }, 1);
        View win = fresh(content, ZenithOnLineWinView.class, seen);
        assertNotNull("the win view ends the game", win);
        // The subtitle starts with the share of the prize; only the prefix is checked, since the
        // amount depends on the game.
        assertTrue(text(win, R.id.view_zenith_online_win_subtitle_tv), text(win, R.id.view_zenith_online_win_subtitle_tv).startsWith("你将分得 ￥"));
    }

    @Test
    public void aWrongFirstAnswerShowsTheMidLoseViewAtThatAnswer() throws Exception {
        // the first question comes at once (at 10 s), it closes at 20 s and its answer shows at 22 s
        ZenithOnLineActivity online = enter(-9000);
        ViewGroup content = online.findViewById(R.id.activity_zenith_online_content_rl);
        runUntil(() -> {
            View question = child(content, ZenithOnLineQuestionView.class);
            return question != null && !text(question, R.id.view_zenith_online_question_question_tv).isEmpty();
        }, 1);
        // Option A is wrong for the first question, whose right option is b in the other test.
        child(content, ZenithOnLineQuestionView.class).findViewById(R.id.view_zenith_online_question_rl_a).performClick();
        passTime(3000);

        // The mid-lose view is a dialog, not a child of the content layout, so it is looked for
        // among dialogs.
        runUntil(() -> latestDialog() instanceof ZenithOnLineMidLoseView, 1);
        assertTrue("the mid-lose view shows", latestDialog() instanceof ZenithOnLineMidLoseView && latestDialog().isShowing());
        assertEquals("答错了", text(child(content, ZenithOnLineShowAnswerView.class), R.id.view_zenith_online_question_rpb_state));
    }
}
