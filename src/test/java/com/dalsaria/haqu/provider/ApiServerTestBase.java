/*
 * Gives the data-layer and screen tests a running test API server and helpers that pump
 * Robolectric's main looper until an asynchronous result arrives. The server starts before each
 * test and stops after it, together with the push servers, so a test that stops the server early
 * still leaves the next one a fresh server. waitFor is the shared polling loop. run builds on it
 * to subscribe and wait for the first emission or the end of the stream, and first adds the error
 * check and returns that value.
 */
package com.dalsaria.haqu.provider;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalsaria.haqu.stub.ApiServer;
import com.dalsaria.haqu.ui.remotepush.PushServerTest;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * Starts the replacement API server before each test (the app reaches it through the proxy
 * setting) and waits for a data layer stream while the main looper runs its callbacks.
 */
public abstract class ApiServerTestBase {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(0);
    }

    /** Also closes the push servers the app started: each app start adds one, on the next free of five ports. */
    @After
    public void stopServer() throws Exception {
        ApiServer.stop();
        PushServerTest.stopServers();
    }

    /** Runs the main looper until done says so, for 20 seconds at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // On timeout the loop just returns, so the caller's own assertions are what fail.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs whatever other threads have posted to the main thread; without it, a
            // result handed back on the main thread would never arrive. The sleep gives network
            // threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Subscribes and runs the main looper until the stream gives its first value or an error. */
    protected static <T> TestObserver<T> run(Observable<T> source) throws InterruptedException {
        TestObserver<T> observer = source.test();
        waitFor(() -> observer.valueCount() > 0 || observer.isTerminated());
        return observer;
    }

    protected static <T> T first(Observable<T> source) throws InterruptedException {
        TestObserver<T> observer = run(source);
        observer.assertNoErrors();
        // If the stream completed with no value, or nothing came within the wait, assertNoErrors
        // passes but get(0) throws IndexOutOfBoundsException.
        return observer.values().get(0);
    }
}
