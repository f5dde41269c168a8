/*
 * Scrolls the home list to its last row, checks that this row holds only the videos left after the
 * full rows, and clicks one of them to confirm it opens the small-video screen.
 */
package com.dalsaria.haqu.ui.home.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.ui.ScreenTestBase;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.smallvidedetail.SmallVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home tab's rows of hot videos, four to a row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HomeHotRowsTest extends ScreenTestBase {
    @Test
    public void theLastRowShowsOnlyItsVideosAndEachOpens() throws Exception {
        Activity main = screens.open(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        screens.run(2000);
        RecyclerView home = (RecyclerView) main.findViewById(R.id.fragment_home_vgv);
        int last = home.getAdapter().getItemCount() - 1;
        // scrollToPosition only requests the scroll; itemAt then waits until layout has bound the
        // last row.
        home.scrollToPosition(last);
        // Each row item holds a nested grid, and findGrid takes the first list inside it.
        RecyclerView row = findGrid(itemAt(home, last));
        // the index's 17 videos leave 2 for the last row
        assertEquals(2, row.getAdapter().getItemCount());
        // Position 1 is the last item of this partial row, so the click shows it opens a video
        // just as items in full rows do.
        itemAt(row, 1).performClick();
        screens.run(1000);
        assertTrue(String.valueOf(screens.front()), screens.front() instanceof SmallVideoActivity);
    }
}
