/*
 * Tests the palaemon focus library's key handling and focus frame on a plain Activity whose
 * content is a DBRelativeLayout. add gives each view a generated id, makes it focusable and places
 * it as a 200x100 box at the given margins. press dispatches a down and an up event and idles the
 * looper so focus moves and callbacks run. The first test links views by focus ids and checks
 * where each key moves focus and what the key listeners hear. The second links two views directly
 * and checks the previous view, the background and the rectangle that the global focus callback
 * reports.
 */
package com.dalsaria.palaemon;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.focus.FocusDrawer;
import com.dalsaria.palaemon.focus.FocusMoveDelegate;
import com.dalsaria.palaemon.interfaces.OnPalaemonKeyListener;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w960dp-h540dp-land-mdpi")
public class FocusKeysTest {

    private Activity activity;
    private DBRelativeLayout root;
    /**
     * Shared by both listeners in the first test, so it holds the key codes in the order they
     * arrived.
     */
    private final List<Integer> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new DBRelativeLayout(activity);
        activity.setContentView(root);
    }

    @Test
    public void directionsMoveFocusToTheViewsNamedByIdAndTheKeyListenerHearsThem() {
        DBRelativeLayout box = new DBRelativeLayout(activity);
        box.setFocusable(true);
        DBTextView text = add(new DBTextView(activity), 0, 300);
        DBView right = add(new DBView(activity), 600, 0);
        // The box is 200x200 at the origin; text sits below it and right sits above and to the
        // right of text, so each move checked follows the ids set, not the direction of the key.
        root.addView(box, new RelativeLayout.LayoutParams(200, 200));
        box.setFocusRightId(text.getId());
        text.setFocusDownId(right.getId());
        OnPalaemonKeyListener listener = new OnPalaemonKeyListener() {
            @Override
            public boolean onPalaemonKeyListener(View v, int keyCode, KeyEvent event) {
                heard.add(keyCode);
                return false;
            }
        };
        // The layout and the text view take the listener through differently named setters.
        box.setPalaemonKeyListener(listener);
        text.setOnPalaemonKeyListener(listener);
        // Idling first lets the views be laid out before focus is requested.
        idle();
        box.requestFocus();

        // FocusController: right goes to the id set, left has none and keeps the focus
        assertFalse(press(KeyEvent.KEYCODE_DPAD_LEFT));
        // false from press means the left key was not handled and focus did not move.
        assertTrue(box.isFocused());
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(text.isFocused());

        // ViewFocusHandler: down goes to the id set, up has none and keeps the focus
        assertFalse(press(KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(text.isFocused());
        assertTrue(press(KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(right.isFocused());

        // Four keys were heard, left and right by the box's listener and up and down by the text's
        // listener; the listener returns false, and each move still happens.
        assertEquals(4, heard.size());
        assertEquals(KeyEvent.KEYCODE_DPAD_LEFT, (int) heard.get(0));
        assertEquals(KeyEvent.KEYCODE_DPAD_DOWN, (int) heard.get(3));
    }

    @Test
    public void theFocusFrameMovesToTheFocusedViewsScaledRectangle() {
        final List<Object[]> moves = new ArrayList<>();
        root.setOnGlobalFocusChangedListner(new FocusMoveDelegate.FocusCallback() {
            @Override
            public void onFocusMoved(@Nullable View lastFocused, @NonNull View focused, @Nullable FocusBackground background, @NonNull Rect focusRect) {
                // The Rect is copied so the record keeps the values it had at the time of the
                // call.
                moves.add(new Object[]{lastFocused, focused, background, new Rect(focusRect)});
            }

            @Override
            public void onFocusOnly(@NonNull View focused) {
            }

            @Override
            public void onFocusRectUpdate(@NonNull View focused, @NonNull Rect focusRect) {
            }
        });
        DBView first = add(new DBView(activity), 100, 100);
        // Only the second view gets a focus ratio, set to 1.1 through its attribute set.
        DBView second = add(new DBView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pal_focus_ratio, "1.1").build()), 500, 100);
        // This frame is set on the second view and must come back as the callback's background.
        FocusBackground frame = new FocusBackground(FocusDrawer.DrawMode.eight, 0, 10, 30, 30, 5, 5, 5, 5);
        second.setOnFocusBgRes(frame);
        first.setFocusRightView(second);
        idle();
        first.requestFocus();
        press(KeyEvent.KEYCODE_DPAD_RIGHT);

        // The last move is the one to the second view; earlier entries can come from focusing the
        // first.
        Object[] last = moves.get(moves.size() - 1);
        assertSame(first, last[0]);
        assertSame(second, last[1]);
        assertSame(frame, last[2]);
        // 1.1 times 200x100 is 220x110, so the box grows by 10 px on the left and right and 5 px
        // on the top and bottom: -10, -5, +210 and +105 from the window position.
        int[] pos = new int[2];
        second.getLocationInWindow(pos);
        // 200x100 grown by the view's focus ratio 1.1 about its centre
        assertEquals(new Rect(pos[0] - 10, pos[1] - 5, pos[0] + 210, pos[1] + 105), last[3]);
    }

    private <T extends View> T add(T view, int left, int top) {
        view.setId(View.generateViewId());
        view.setFocusable(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 100);
        params.leftMargin = left;
        params.topMargin = top;
        root.addView(view, params);
        return view;
    }

    private boolean press(int keyCode) {
        // Only the down event's result is returned; the up event follows so each press is a
        // complete key pair.
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
        return handled;
    }

    private void idle() {
        // Each idle advances one second of simulated time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
