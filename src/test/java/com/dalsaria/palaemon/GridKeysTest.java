/*
 * Drives leanback grids in a Robolectric activity with D-pad keys. It checks the selected
 * position, the focused item, and the keys handed to the unhandled-key listener at the grid's
 * edges. Each test calls activity() first, because show(), press() and the outside TextView read
 * the activity field it sets. show() fills the grid with fixed-size focusable items, hooks
 * listeners that append to the selected and unhandled lists, and focuses item 0. press() sends the
 * down and up events, and idle() lets layout, focus and scrolling settle before each check.
 */
package com.dalsaria.palaemon;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsaria.palaemon.layout.DBVerticalGridView;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.palaemon.leanback.HorizontalGridView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.leanback.VerticalGridView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w960dp-h540dp-land-mdpi")
public class GridKeysTest {

    /**
     * Positions the selection listener reported, in order; assertSelected checks only the last
     * one, so it proves the latest change went to the expected item.
     */
    private final List<Integer> selected = new ArrayList<>();
    /**
     * Key codes of key-down events the grid left unhandled; up events are skipped, so each press
     * adds at most one entry, and the tests read the last one.
     */
    private final List<Integer> unhandled = new ArrayList<>();
    private Activity activity;

    @Test
    public void verticalGridMovesDownAndRightAndHandsOnKeysAtItsEdges() {
        // Two columns and nine items give rows 0-1, 2-3, 4-5, 6-7 and 8 alone, so down from 0
        // lands on 2 and right from 2 lands on 3.
        VerticalGridView grid = new VerticalGridView(activity());
        grid.setNumColumns(2);
        show(grid, 9);

        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertSelected(grid, 2);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertSelected(grid, 3);

        // the right column has nothing to its right
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(3, grid.getSelectedPosition());
        assertEquals(KeyEvent.KEYCODE_DPAD_RIGHT, (int) unhandled.get(unhandled.size() - 1));

        // the last row has nothing below
        grid.setSelectedPosition(8);
        // Position 8 is in the fifth row, which starts at least 800 pixels down with 200-pixel
        // items, past the 540-pixel screen. The looper runs so the scroll and the focus move
        // finish before the check.
        idle();
        assertTrue(grid.getLayoutManager().findViewByPosition(8).hasFocus());
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(8, grid.getSelectedPosition());
        assertEquals(KeyEvent.KEYCODE_DPAD_DOWN, (int) unhandled.get(unhandled.size() - 1));
    }

    @Test
    public void horizontalGridMovesRightAndHandsOnKeysAtItsEdges() {
        HorizontalGridView grid = new HorizontalGridView(activity());
        // Four items: right from 0 lands on 1, and down moves nothing, so it shows up in the
        // listener's list.
        show(grid, 4);

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertSelected(grid, 1);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, grid.getSelectedPosition());
        assertEquals(KeyEvent.KEYCODE_DPAD_DOWN, (int) unhandled.get(unhandled.size() - 1));

        grid.setSelectedPositionSmooth(3);
        idle();
        assertTrue(grid.getLayoutManager().findViewByPosition(3).hasFocus());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(3, grid.getSelectedPosition());
        assertEquals(KeyEvent.KEYCODE_DPAD_RIGHT, (int) unhandled.get(unhandled.size() - 1));
    }

    @Test
    public void dbGridSendsFocusOutAtItsEdgeAndDownToTheLastItem() {
        DBVerticalGridView grid = new DBVerticalGridView(activity());
        // Three columns and five items give rows 0-1-2 and 3-4; the outside view is the grid's
        // right-hand target and sits in the same root so it can take focus.
        grid.setNumColumns(3);
        TextView outside = new TextView(activity);
        outside.setFocusable(true);
        grid.setFocusRightView(outside);
        show(grid, 5, outside);

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertSelected(grid, 2);
        // nothing below position 2: down goes to the last item, 4
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertSelected(grid, 4);

        // Back in the right-hand column, right now leaves the grid for the outside view instead of
        // staying on 2.
        grid.setSelectedPosition(2);
        idle();
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(outside.isFocused());
    }

    @Test
    public void downFromTheLastRowIsHandedOnWhenNothingIsBelow() {
        DBVerticalGridView grid = new DBVerticalGridView(activity());
        grid.setNumColumns(3);
        // Same five items in three columns: position 3 opens the last row, so unlike position 2 it
        // has no row below to drop into and keeps the selection.
        show(grid, 5);
        grid.setSelectedPosition(3);
        idle();
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertSelected(grid, 3);
        assertEquals(KeyEvent.KEYCODE_DPAD_DOWN, (int) unhandled.get(unhandled.size() - 1));
    }

    private Activity activity() {
        // Builds a new activity taken through its start-up by setup() and stores it in the field
        // that show() and press() use.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        return activity;
    }

    private void show(BaseGridView grid, final int count, View... others) {
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setFocusable(true);
                // Fixed pixel sizes at mdpi keep the layout the same on every run: three 300-pixel
                // items side by side take 900 of the 960 pixels.
                item.setLayoutParams(new RecyclerView.LayoutParams(300, 200));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        grid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                selected.add(position);
            }
        });
        grid.setOnUnhandledKeyListener(new BaseGridView.OnUnhandledKeyListener() {
            @Override
            public boolean onUnhandledKey(KeyEvent event) {
                // Returning false leaves the key unconsumed, so dispatch carries on past the grid.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    unhandled.add(event.getKeyCode());
                }
                return false;
            }
        });
        FrameLayout root = new FrameLayout(activity);
        root.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (View other : others) {
            root.addView(other, new FrameLayout.LayoutParams(100, 100));
        }
        activity.setContentView(root);
        // The first idle lays out the items before focus is requested; the second lets the focus
        // change and the selection callback run before the checks that item 0 starts selected and
        // focused.
        idle();
        grid.requestFocus();
        idle();
        assertEquals(0, grid.getSelectedPosition());
        assertTrue(grid.getLayoutManager().findViewByPosition(0).hasFocus());
    }

    /**
     * As the window hands on a key: first before the input method, then to the activity.
     */
    private void press(int keyCode) {
        View decor = activity.getWindow().getDecorView();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, keyCode);
            if (!decor.dispatchKeyEventPreIme(event)) {
                activity.dispatchKeyEvent(event);
            }
        }
        idle();
    }

    private void idle() {
        // Advances the main looper's clock by one second, running every task due in that time,
        // which covers smooth scrolls and posted focus changes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void assertSelected(BaseGridView grid, int position) {
        assertEquals(position, grid.getSelectedPosition());
        assertEquals(position, (int) selected.get(selected.size() - 1));
        View item = grid.getLayoutManager().findViewByPosition(position);
        assertTrue(item.hasFocus());
    }
}
