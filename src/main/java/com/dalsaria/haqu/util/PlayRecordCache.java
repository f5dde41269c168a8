/*
 * Collects play records and reports them in batches. Every read and change of the TreeSet runs as
 * a task on one single-thread executor, so the set is touched only from that thread. Records that
 * compare equal are merged by counting up num. Once more than 100 distinct records are held, a
 * flush is queued, and flush hands the set to HaquApi.reportHcount.
 */
package com.dalsaria.haqu.util;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.analyze.AnalyzeBean;
import com.dalsaria.haqu.provider.net.http.api.HaquApi;

import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlayRecordCache {
    private static PlayRecordCache instance;
    private ExecutorService executor;
    /**
     * The set is ordered and deduplicated by AnalyzeBean's natural ordering, so compareTo, not
     * equals, decides which records merge.
     */
    private TreeSet<AnalyzeBean> cache;

    private PlayRecordCache() {
        cache = new TreeSet<>();
        executor = Executors.newSingleThreadExecutor();
    }

    public static PlayRecordCache getInstance() {
        if (instance == null) {
            instance = new PlayRecordCache();
        }
        return instance;
    }

    public void addRecord(final AnalyzeBean record) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (cache != null) {
                        if (cache.contains(record)) {
                            // The one-element subSet view finds the stored equal record, and
                            // pollFirst removes it from the set. Taking it out before num changes
                            // keeps the tree's order valid if num takes part in compareTo; add
                            // then puts it back.
                            AnalyzeBean old = cache.subSet(record, true, record, true).pollFirst();
                            old.num++;
                            cache.add(old);
                        } else {
                            cache.add(record);
                        }
                        // At 101 records a flush task is queued behind this one, so it runs after
                        // the current add has finished.
                        if (cache.size() > 100) {
                            flush();
                        }
                    }
                }
            });
        }
    }

    public void flush() {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (cache != null && cache.size() > 0) {
                        // The live set is passed on the executor thread and already includes every
                        // add queued before this flush.
                        HaquApi.reportHcount(HaquApplication.getInstance(), cache);
                    }
                }
            });
        }
    }
}
