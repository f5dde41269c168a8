/*
 * Checks the app's outgoing reports and how a failed request reaches an observer. The test server
 * logs each request by path, and awaitRequests polls that log, so a report sent from another
 * thread is still seen. Play counts are cached and flushed to the count endpoint, an uncaught
 * exception is posted to the error-log endpoint, and a request to a stopped server reaches
 * CallbackObserver.handleApiError with a fixed code.
 */
package com.dalsaria.haqu.provider.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.analyze.AnalyzeBean;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.stub.ApiServer;
import com.dalsaria.haqu.util.PlayRecordCache;
import com.dalsaria.haqu.util.crash.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class ReportsAndErrorsTest extends ApiServerTestBase {

    /**
     * Returns an empty list if nothing arrived within the wait, and the callers' get(0) then
     * throws.
     */
    private static List<ApiServer.Request> awaitRequests(String path) throws InterruptedException {
        waitFor(() -> !ApiServer.requests(path).isEmpty());
        return ApiServer.requests(path);
    }

    @Test
    public void playCountsAreSummedAndReportedToHcount() throws Exception {
        // Two identical play records for video 101 must be merged into one entry with num 2 rather
        // than sent as two.
        PlayRecordCache.getInstance().addRecord(new AnalyzeBean("bofang", "play", "1", "s1", "101", "0"));
        PlayRecordCache.getInstance().addRecord(new AnalyzeBean("bofang", "play", "1", "s1", "101", "0"));
        PlayRecordCache.getInstance().flush();
        String data = awaitRequests("/v3/hqtv/hcount").get(0).params.get("data");
        // The JSON text is checked by substring, so field order and any extra fields do not
        // matter. The data text doubles as the failure message.
        assertTrue(data, data.contains("\"vid\":\"101\"") && data.contains("\"num\":2"));
        assertTrue(data, data.contains("\"deviceId\""));
    }

    @Test
    public void anUncaughtCrashIsSentToTheErrorLog() throws Exception {
        // Every test's application installs the handler again over the one before; a fresh
        // process has only its own, as here.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // init runs after the default handler is cleared, so the handler read on the next line is
        // the one init installed.
        CrashHandler.getInstance().init(HaquApplication.getInstance());
        // Calling the handler directly sends the report without throwing anything on the test
        // thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("player gave up"));
        String content = awaitRequests("/v3/hqtv/errorlog").get(0).params.get("content");
        assertTrue(content, content.contains("player gave up"));
    }

    @Test
    public void aFailedRequestReachesTheObserverAsANetworkApiException() throws Exception {
        // The server is stopped first, so the menu request fails to connect.
        ApiServer.stop();
        final List<ApiException> errors = new ArrayList<>();
        new MenuRepository().fetchMenuTags().subscribe(new CallbackObserver<List<MenuBean.TagsBean>>() {
            @Override
            public void onNextValue(List<MenuBean.TagsBean> value) {
            }

            @Override
            public void doOnSubscribe(Disposable disposable) {
            }

            @Override
            public void handleApiError(ApiException e) {
                errors.add(e);
            }
        });
        waitFor(() -> !errors.isEmpty());
        // Pins the exact code that the error mapping gives a failed connection.
        assertEquals(10061874, errors.get(0).getCode());
    }
}
