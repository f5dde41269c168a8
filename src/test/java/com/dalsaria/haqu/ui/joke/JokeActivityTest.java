/*
 * Drives the joke screen through an ActivityController, pressing keys by calling its onKeyDown and
 * onKeyUp directly, and reads the current joke from its content TextView. The ApiServer serves the
 * jokes in pages. The tests check stepping forward and back, skipping a blank joke, asking for the
 * next page past the end of one, and the toasts at the start and at the end.
 */
package com.dalsaria.haqu.ui.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.stub.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JokeActivityTest extends ApiServerTestBase {
    /**
     * Built inside each test and torn down after it. It stays null if a test fails before building
     * it, hence the null check.
     */
    private ActivityController<JokeActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private String shown() {
        // The first two characters are the transparent indent.
        return ((TextView) controller.get().findViewById(R.id.activity_joke_content_tv)).getText().toString().substring(2);
    }

    private void press(int keyCode) {
        // Sends a full press, down and then up, so the screen sees both halves whichever one it
        // acts on.
        controller.get().onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        controller.get().onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private void waitForJoke(String start) throws InterruptedException {
        // The assertion repeats the check, so a wait that ends without a match fails with the
        // shown text as its message.
        waitFor(() -> shown().startsWith(start));
        assertTrue(shown(), shown().startsWith(start));
    }

    @Test
    public void showsTheServersJokesAndPagesOnWithTheRightKey() throws Exception {
        controller = Robolectric.buildActivity(JokeActivity.class).setup();
        waitForJoke("老师问");

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(shown().startsWith("我问妈妈"));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The blank fourth joke is skipped.
        assertTrue(shown().startsWith("电脑坏了"));
        // The sixth joke, and then past the end of the first page.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Past the first page of six the second page is asked for and shown.
        waitForJoke("我的闹钟");
        // Two requests: the first page at start, and page 2 now.
        assertEquals(2, ApiServer.requests("/v3/hqtv/joke").size());
        assertEquals("2", ApiServer.requests("/v3/hqtv/joke").get(1).params.get("page"));

        // Two LEFT presses go back from page 2's first joke, past the sixth, to the fifth, so the
        // first page is still held after page 2 loads.
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(shown().startsWith("电脑坏了"));
    }

    @Test
    public void saysWhenTheEndOrTheStartIsReached() throws Exception {
        controller = Robolectric.buildActivity(JokeActivity.class).setup();
        waitForJoke("老师问");
        // LEFT on the very first joke shows a toast and stays where it is.
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("到头了！", ShadowToast.getTextOfLatestToast());
        assertTrue(shown().startsWith("老师问"));

        // Five RIGHT presses go 2, 3, then 5 (skipping the blank 4), 6 and 7, which crosses into
        // page 2.
        for (int i = 0; i < 5; i++) {
            press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        waitForJoke("我的闹钟");
        // The second joke of page 2.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(shown().startsWith("同事问我"));
        // RIGHT past the last joke of page 2 asks for page 3. The wait covers that third request
        // and its end toast, and the shown joke must not change.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> ApiServer.requests("/v3/hqtv/joke").size() == 3 && "到头了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("到头了", ShadowToast.getTextOfLatestToast());
        assertTrue(shown().startsWith("同事问我"));
    }
}
