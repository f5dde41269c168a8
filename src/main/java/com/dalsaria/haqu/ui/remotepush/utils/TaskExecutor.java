/*
 * Runs background work on a fixed pool of 20 threads and hands the outcome to callbacks through a
 * Handler, gated by a set of active tags. execute registers the task's tag, calls
 * Callback2.onSubscribe on a pool thread with a CallbackDispatcher, and then posts completion. The
 * work reports results through deliverSuccess. Success is delivered only while the tag is in the
 * set, and a delivered completion or error removes it.
 */
package com.dalsaria.haqu.ui.remotepush.utils;

import android.os.Handler;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    private static final ExecutorService executor = Executors.newFixedThreadPool(20);
    /**
     * Handler() binds to the Looper of the thread that first initializes this class, so that
     * thread must have one, and every callback runs on it.
     */
    private static final Handler mainHandler = new Handler();

    private static final HashSet<Object> activeTags = new HashSet<>();

    private static final AtomicInteger tokenCounter = new AtomicInteger(0);

    public static <T> void execute(final Object tag, final Callback2<T> callback) {
        if (executor != null) {
            final Object nt;
            if (tag == null)
                nt = tokenCounter.getAndIncrement() + "";
            else
                nt = tag;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        CallbackDispatcher<T> dispatcher = null;
                        try {
                            // The tag set is a plain HashSet touched from pool threads and the
                            // main thread, always while holding its own lock.
                            TaskExecutor.addActiveTag(nt);
                            dispatcher = new CallbackDispatcher<>(callback, nt);
                            // onSubscribe runs synchronously, so a success posted from inside it
                            // is queued before the completion posted next, and onSuccess runs
                            // before onComplete. A success posted after the completion has run
                            // finds the tag removed and is dropped.
                            callback.onSubscribe(dispatcher);
                            dispatcher.deliverComplete();
                        } catch (Exception e) {
                            // When onSubscribe throws, no completion is posted and the exception
                            // goes to onError instead; if the failure came before the dispatcher
                            // existed, nothing is reported.
                            if (dispatcher != null) {
                                dispatcher.deliverError(e);
                            }
                        }
                    }
                }
            });
        }
    }

    private static void addActiveTag(Object tag) {
        synchronized (activeTags) {
            activeTags.add(tag);
        }
    }

    private static boolean removeActiveTag(Object tag) {
        synchronized (activeTags) {
            return activeTags.remove(tag);
        }
    }

    private static boolean isActiveTag(Object tag) {
        synchronized (activeTags) {
            return activeTags.contains(tag);
        }
    }

    public static abstract class Callback2<T> {

        /**
         * Runs on a pool thread to do the work, and reports each result through the dispatcher's
         * deliverSuccess.
         */
        public abstract void onSubscribe(CallbackDispatcher<? super T> dispatcher);

        public abstract void onSuccess(T result);

        public abstract void onError(Throwable throwable);

        /**
         * An optional hook that runs on the handler thread after onSubscribe returns normally,
         * provided the tag is still active.
         */
        public void onComplete() {

        }
    }

    public static class CallbackDispatcher<T> {

        Object tag;
        Callback2<T> callback;

        CallbackDispatcher(Callback2<T> callback, Object tag) {
            this.callback = callback;
            this.tag = tag;
        }

        public void deliverSuccess(final T result) {
            // The tag is checked when posting, not when the runnable runs. Success leaves the tag
            // in place, so several results can be delivered.
            if (isActiveTag(tag)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        public void deliverError(final Throwable result) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Error and completion each end the task: the callback runs only while the
                        // tag is active, and the tag is removed afterwards, so a later error or
                        // completion for that tag is skipped.
                        if (callback != null && isActiveTag(tag)) {
                            callback.onError(result);
                            removeActiveTag(tag);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        void deliverComplete() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (callback != null && isActiveTag(tag)) {
                            callback.onComplete();
                            removeActiveTag(tag);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
