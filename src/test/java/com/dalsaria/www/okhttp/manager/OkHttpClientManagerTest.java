/*
 * Runs OkHttpClientManager.RequestAsyn against a local JDK HttpServer and checks the callbacks the
 * ResultCallback receives and the requests the server saw. The server logs each request's method,
 * URI and POST body into hits. It echoes that text back after "ok:", or after "bad:" for paths
 * ending in /bad, which the parser turns into null. Paths under /new/ answer primaryCode and all
 * others 200; setUp registers /new as the first domain and /old as the second. request() pumps the
 * main looper until the Recorder sees success or error.
 */
package com.dalsaria.www.okhttp.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalsaria.www.okhttp.Utils.OkhttpUtils;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.www.okhttp.config.HttpConstant;
import com.dalsaria.www.okhttp.parser.BaseParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpClientManagerTest {

    private HttpServer server;
    private String base;
    /**
     * Filled on server threads under its own lock and read only after the request has finished.
     */
    private final List<String> hits = new ArrayList<>();
    /** Status the primary host answers; the backup host always answers 200. */
    private volatile int primaryCode = 200;

    /** Answers the bean for "ok:..." bodies and null for anything else. */
    private final BaseParser<String> parser = new BaseParser<String>() {
        @Override
        public String parse(String response) {
            // For example "ok:GET /new/list?id=7" becomes "GET /new/list?id=7", which is what the
            // success events show.
            return response.startsWith("ok:") ? response.substring(3) : null;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free local port, read back after start to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String got = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            if ("POST".equals(exchange.getRequestMethod())) {
                got += " " + OkhttpUtils.inputStream2String(exchange.getRequestBody());
            }
            synchronized (hits) {
                hits.add(got);
            }
            boolean primary = exchange.getRequestURI().getPath().startsWith("/new/");
            String path = exchange.getRequestURI().getPath();
            String body = path.endsWith("/bad") ? "bad:" + got : "ok:" + got;
            byte[] bytes = body.getBytes("UTF-8");
            // The length is the UTF-8 byte count, which the client reads as the body size.
            exchange.sendResponseHeaders(primary ? primaryCode : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        OkHttpClientManager.initClient(RuntimeEnvironment.getApplication());
        // In the tests below, retries go from the first base to the second, as the hits show.
        OkHttpClientManager.setDomain(base + "/new", base + "/old");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getDeliversParsedBeanAndCachedCopyFirstOnNextCall() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", "7");
        Recorder first = request(HttpConstant.Type.GET, base + "/new/list", params);
        assertEquals("[success:GET /new/list?id=7]", first.events.toString());

        Recorder second = request(HttpConstant.Type.GET, base + "/new/list", params);
        // Repeating the same GET delivers the stored copy through onCacheSuccess before the fresh
        // answer.
        assertEquals("[cache:GET /new/list?id=7, success:GET /new/list?id=7]", second.events.toString());
    }

    @Test
    public void postSendsFormAndDeliversParsedBean() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keyword", "cat");
        Recorder recorder = request(HttpConstant.Type.POST, base + "/new/search", params);
        assertEquals("[success:POST /new/search keyword=cat]", recorder.events.toString());
    }

    @Test
    public void getNon200IsRetriedTwiceOnBackupHostThenReachesOnError() {
        primaryCode = 500;
        // /new/bad answers 500, then /old/bad answers 200 with a "bad:" body that parses to null;
        // the call ends in onError after three requests in all.
        Recorder recorder = request(HttpConstant.Type.GET, base + "/new/bad", null);
        assertEquals("[error]", recorder.events.toString());
        assertEquals("[GET /new/bad, GET /old/bad, GET /old/bad]", hits.toString());
    }

    @Test
    public void postParserNullIsRetriedTwiceOnBackupHostThenReachesOnError() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", "2");
        // Here the primary answers 200, so only the null parse sends the call on to the backup
        // host.
        Recorder recorder = request(HttpConstant.Type.POST, base + "/new/bad", params);
        assertEquals("[error]", recorder.events.toString());
        assertEquals("[POST /new/bad page=2, POST /old/bad page=2, POST /old/bad page=2]", hits.toString());
    }

    private Recorder request(int type, String url, Map<String, String> params) {
        Recorder recorder = new Recorder();
        OkHttpClientManager.RequestAsyn(type, url, params, recorder, parser, null);
        // Runs tasks posted to the main looper until done is set or ten seconds pass; the final
        // idle runs anything still queued after done was set.
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    private static class Recorder extends ResultCallback<String> {
        final List<String> events = new ArrayList<>();
        /**
         * Set only by onError and onSuccess, so a cached copy alone never ends the wait in
         * request().
         */
        volatile boolean done;

        @Override
        public void onCacheSuccess(String response) {
            events.add("cache:" + response);
        }

        @Override
        public void onResponse(String response) {
        }

        @Override
        public void onError(Call call, Exception e) {
            events.add("error");
            done = true;
        }

        @Override
        public void onSuccess(String response) {
            events.add("success:" + response);
            done = true;
        }
    }
}
