/*
 * Polls the wall clock every 500 ms, formats it with the given SimpleDateFormat pattern and pushes
 * the text only when it differs from the last text pushed. Output goes to the RxJava emitter when
 * one is set, otherwise to the Handler as a message with what 112; with neither, the loop ends at
 * the first change. run blocks in sleeps until stop is called, so it belongs on a background
 * thread, and the listener should be set before it starts.
 */
package com.dalsaria.haqu.util;

import io.reactivex.ObservableEmitter;

import android.os.Handler;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @desc 日期时钟查询
 */

public class ClockTicker implements Runnable {
    /**
     * The formatter and the Date are held weakly so they can be reclaimed between ticks; run
     * rebuilds either one whenever its reference has been cleared.
     */
    private WeakReference<SimpleDateFormat> formatRef;
    private WeakReference<Date> dateRef;
    /**
     * Starts empty so that the first tick always differs and emits.
     */
    private String lastText = "";
    private Handler handler;
    private ObservableEmitter<String> listener;
    private String pattern;
    private int messageWhat = 112;
    private boolean running = true;

    public ClockTicker(String pattern) {
        this.pattern = pattern;
    }

    public void setListener(ObservableEmitter<String> listener) {
        this.listener = listener;
    }

    /**
     * The loop sees the flag at its next check, so up to one 500 ms sleep can pass before run
     * returns.
     */
    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        SimpleDateFormat simpleDateFormat;
        Date date;
        while (running) {
            long now = System.currentTimeMillis();
            if (formatRef != null && formatRef.get() != null) {
                simpleDateFormat = formatRef.get();
            } else {
                //如果引用已回收,这里再new一个SimpleDateFormat
                simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                formatRef = new WeakReference<>(simpleDateFormat);
            }
            if (dateRef != null && dateRef.get() != null) {
                date = dateRef.get();
            } else {
                date = new Date();
                dateRef = new WeakReference<>(date);
            }
            // One Date is reused and its time reset on each tick, for as long as the weak
            // reference survives.
            date.setTime(now);
            String currentText = simpleDateFormat.format(date);
            // With the pattern "HH:mm" the text changes once a minute, so only about one tick in
            // 120 emits.
            if (!lastText.equals(currentText)) {
                if (listener != null) {
                    listener.onNext(currentText);
                } else if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(messageWhat, currentText));
                } else {
                    // Neither target is set, so the loop ends after this tick.
                    running = false;
                }
                lastText = currentText;
            }
            SystemClock.sleep(500);
        }
    }
}
