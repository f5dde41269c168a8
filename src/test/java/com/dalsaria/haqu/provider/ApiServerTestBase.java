package com.dalsaria.haqu.provider;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalsaria.haqu.stub.ApiServer;

import org.junit.After;
import org.junit.Before;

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

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Subscribes and runs the main looper until the stream gives its first value or an error. */
    protected static <T> TestObserver<T> run(Observable<T> source) throws InterruptedException {
        TestObserver<T> observer = source.test();
        long end = System.currentTimeMillis() + 20000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && !observer.isTerminated()
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return observer;
    }

    protected static <T> T first(Observable<T> source) throws InterruptedException {
        TestObserver<T> observer = run(source);
        observer.assertNoErrors();
        return observer.values().get(0);
    }
}
