/*
 * Feeds a hand-built time line to ZenithOnLinePresenter.requestAvailableOnLineTimeLineSync in
 * place of the half-second poll. The list goes into a ZenithOnLineTimeGeneralComb, which goes into
 * a view model set straight on the presenter's field. The asserts show that entries leave that
 * same list as they are handed out or passed over.
 */
package com.dalsaria.zenith.library.ui.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.online.vm.ZenithOnLineGeneralTimeLineInfoVM;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screen asks its presenter every half second which time line entry has come due.
 */
public class ZenithOnLineTimeLineTest {

    /**
     * The start time is boxed so that a test can give an entry no start at all.
     */
    private static ZenithOnLineTimeLine line(int qid, int type, Long start) {
        ZenithOnLineTimeLine line = new ZenithOnLineTimeLine();
        line.setQid(qid);
        line.setType(type);
        line.setTimeRequestStart(start);
        return line;
    }

    @Test
    public void eachDueEntryIsHandedOutOnceAndOnlyTheLatestOfSeveralDue() {
        List<ZenithOnLineTimeLine> lines = new ArrayList<>();
        lines.add(line(1, 0, 8000L));
        lines.add(line(1, 1, 21000L));
        lines.add(line(2, 0, null));
        lines.add(line(2, 0, 28000L));
        ZenithOnLineTimeGeneralComb comb = new ZenithOnLineTimeGeneralComb(0L);
        comb.setOnLineTimeLineList(lines);
        ZenithOnLinePresenter presenter = new ZenithOnLinePresenter(null);
        presenter.onLineGeneralTimeLineInfoVM = new ZenithOnLineGeneralTimeLineInfoVM(comb);

        assertNull("nothing due before the first entry", presenter.requestAvailableOnLineTimeLineSync(7999));
        // joining late: the question that has passed is skipped for its answer
        ZenithOnLineTimeLine due = presenter.requestAvailableOnLineTimeLineSync(22000);
        assertEquals(1, due.getQid());
        assertEquals(Integer.valueOf(1), due.getType());
        assertNull("an entry is handed out once", presenter.requestAvailableOnLineTimeLineSync(22000));
        // Two entries are left here: one with a null start and one at 28000. Only the second comes
        // back, so an entry whose start equals the time asked for is due.
        assertEquals("the entry without a time is dropped", 28000L,
                (long) presenter.requestAvailableOnLineTimeLineSync(28000).getTimeRequestStart());
        // Every entry, whether handed out, skipped or without a time, is gone from the list given
        // to the comb.
        assertEquals(0, lines.size());
    }
}
