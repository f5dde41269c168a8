/*
 * Talks to the LAN push server that the app starts on launch, over loopback sockets and
 * HttpURLConnection, as a phone's browser would. A Robolectric shadow replaces the app's push
 * listener so that its callbacks are recorded in the shared heard list. Each test also adds to
 * that list every IntHolder value posted on the event bus. Setup clears the list, subscribes and
 * waits for the server's port; teardown unsubscribes and closes every server. The tests cover the
 * upload page, multipart uploads, a cut-off upload, pushed video links and apps, and the installed
 * app list.
 */
package com.dalsaria.haqu.ui.remotepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.dalsaria.haqu.model.IntHolder;
import com.dalsaria.haqu.rx.bus.EventBus;
import com.dalsaria.haqu.ui.remotepush.core.db.FileDatabase;
import com.dalsaria.haqu.ui.remotepush.core.http.PushServer;
import com.dalsaria.haqu.ui.remotepush.entity.RecommendApp;
import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

/** The LAN push server as HaquApplication starts it: a phone's browser and push calls over loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushServerTest.ShadowPushListener.class)
public class PushServerTest {
    /**
     * Used both in the Content-Type header and in the body parts built by part().
     */
    private static final String BOUNDARY = "----haquboundary";
    /**
     * Static because the shadow's methods run on instances the test does not hold. Copy-on-write
     * so reading it while callbacks add entries does not fail.
     */
    private static final List<Object> heard = new CopyOnWriteArrayList<>();
    /**
     * Set in setup from the server's address and used by every request helper.
     */
    private int port;
    /**
     * Kept so teardown can unregister the same Flowable that setup subscribed to.
     */
    private Flowable<IntHolder> codes;

    /** Records what HaquApplication's push listener (its second anonymous class) hears. */
    @Implements(className = "com.dalsaria.haqu.HaquApplication$2", isInAndroidSdk = false)
    public static class ShadowPushListener {
        @Implementation
        protected void onFileAdded(UploadFile file) {
            heard.add(file);
        }

        @Implementation
        protected void onReceiveVideoUrl(String videoUrl) {
            heard.add(videoUrl);
        }

        @Implementation
        protected void onReceiveApp(RecommendApp recommendApp) {
            heard.add(recommendApp);
        }
    }

    @BeforeClass
    public static void stopEarlierServers() throws Exception {
        // Closes servers left by other test classes in this JVM before any test here looks for a
        // port.
        stopServers();
    }

    @Before
    public void findServer() throws Exception {
        // heard is static, so entries from an earlier test are dropped first.
        heard.clear();
        codes = EventBus.getInstance().observe(IntHolder.class);
        codes.subscribe(new Consumer<IntHolder>() {
            @Override
            public void accept(IntHolder code) {
                // Codes posted on the bus land in the same list as the listener's callbacks, where
                // waitFor searches for them.
                heard.add(code.getValue());
            }
        });
        // Blocks until the server accepts connections, so tests never race its startup.
        port = waitForPort();
    }

    @After
    public void stopServer() throws Exception {
        EventBus.getInstance().unregister(IntHolder.class, codes);
        // Closes this test's server as well, so the next test reads the port of the new server.
        stopServers();
    }

    @Test
    public void browserGetsTheUploadPage() throws Exception {
        HttpURLConnection page = open("/");
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        String html = read(page.getInputStream());
        assertTrue(html.contains("action=\"/upload\""));
        assertTrue(html.contains("multipart/form-data"));
        // A path with no handler answers 404.
        assertEquals(404, open("/nothing.js").getResponseCode());
    }

    @Test
    public void uploadStoresEachFileWithItsRowAndTellsTheListener() throws Exception {
        // Two file parts, then the closing line, which puts "--" on both sides of the boundary.
        byte[] body = (part("a.txt", "first file") + part("b.mp4", "second file") + "--" + BOUNDARY + "--\r\n")
                .getBytes(StandardCharsets.UTF_8);
        HttpURLConnection upload = post("/upload", "multipart/form-data; boundary=" + BOUNDARY, body);
        assertEquals(200, upload.getResponseCode());

        File dir = new File(PushServer.getInstance().getStoragePath());
        // Each part is stored under its filename in the storage directory, with its content
        // exactly as sent.
        assertEquals("first file", new String(Files.readAllBytes(new File(dir, "a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("second file", new String(Files.readAllBytes(new File(dir, "b.mp4").toPath()), StandardCharsets.UTF_8));
        List<String> rows = new ArrayList<>();
        for (UploadFile file : FileDatabase.getInstance().loadAll()) {
            rows.add(file.getName() + ":" + file.getFileType());
        }
        // Each upload also gets a database row with its name and a type code. a.txt and b.mp4 must
        // get the codes 4 and 2.
        assertTrue(rows.toString(), rows.contains("a.txt:4") && rows.contains("b.mp4:2"));
        List<String> added = new ArrayList<>();
        // The listener's upload callbacks are picked out of heard by type and compared by absolute
        // path.
        for (Object o : heard) {
            if (o instanceof UploadFile) added.add(((UploadFile) o).getFilePath());
        }
        assertTrue(added.toString(), added.contains(new File(dir, "a.txt").getAbsolutePath()));
        assertTrue(added.toString(), added.contains(new File(dir, "b.mp4").getAbsolutePath()));
    }

    @Test
    public void uploadCutOffMidwayReportsTheUploadError() throws Exception {
        byte[] body = (part("big.bin", "0123456789") + "--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8);
        // A raw socket lets the request send fewer bytes than its declared Content-Length, which
        // HttpURLConnection in fixed-length mode does not allow.
        try (Socket socket = new Socket("127.0.0.1", port)) {
            OutputStream out = socket.getOutputStream();
            out.write(("POST /upload HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Type: multipart/form-data; boundary="
                    + BOUNDARY + "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // The closing line is 22 bytes (2 for "--", 16 for the boundary, 2 more for "--" and 2
            // for CRLF). Cutting the last 20 bytes sends only its leading "--", so the file
            // content arrives but the body never ends.
            out.write(body, 0, body.length - 20);
            out.flush();
            // Half-closing the output tells the server no more bytes will come, while the input
            // stays open to read whatever answer it gives.
            socket.shutdownOutput();
            read(socket.getInputStream());
        }
        // The server must post code 3 on the bus and keep no partial big.bin.
        assertTrue(waitFor(3));
        assertTrue(!new File(PushServer.getInstance().getStoragePath(), "big.bin").exists());
    }

    @Test
    public void pushedVideoUrlAndAppReachTheListener() throws Exception {
        // A body with videoUrl reaches onReceiveVideoUrl, and one with app fields reaches
        // onReceiveApp. heard keeps them in arrival order, so the first is at index 0 and the
        // second at index 1.
        assertEquals(200, post("/sendappinfo", "application/json",
                "{\"videoUrl\":\"http://video.example/a.mp4\"}".getBytes(StandardCharsets.UTF_8)).getResponseCode());
        assertEquals(200, post("/sendappinfo", "application/json",
                "{\"rating\":4.5,\"fileSize\":2048,\"lastModified\":1700000000}".getBytes(StandardCharsets.UTF_8)).getResponseCode());
        assertEquals("http://video.example/a.mp4", heard.get(0));
        RecommendApp app = (RecommendApp) heard.get(1);
        assertEquals(4.5f, app.getRating(), 0f);
        assertEquals(2048, app.getFileSize());

        // A JSON array instead of an object is rejected with 400, and code 2 is posted on the bus.
        assertEquals(400, post("/sendappinfo", "application/json", "[1]".getBytes(StandardCharsets.UTF_8)).getResponseCode());
        assertTrue(waitFor(2));
    }

    @Test
    public void installedAppsAreThoseThePackageManagerReports() throws Exception {
        PackageInfo player = new PackageInfo();
        player.packageName = "com.example.player";
        player.versionName = "2.1";
        // Robolectric's package manager reports this package once it is installed on its shadow.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(player);

        HttpURLConnection apps = open("/get_installed_apps");
        assertEquals(200, apps.getResponseCode());
        String json = read(apps.getInputStream());
        assertTrue(json, json.contains("\"packageName\":\"com.example.player\""));
        assertTrue(json, json.contains("\"versionName\":\"2.1\""));
        // The app's own package is listed too, because the package manager reports it as
        // installed.
        assertTrue(json, json.contains("\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName() + "\""));
    }

    /**
     * One part for the form field named file. It ends in CRLF so that the next boundary line
     * starts on a line of its own.
     */
    private String part(String name, String content) {
        return "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n" + content + "\r\n";
    }

    private HttpURLConnection open(String path) throws Exception {
        // NO_PROXY keeps loopback requests away from any system proxy. "Connection: close" stops a
        // kept-alive socket from being reused for a later request.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection(Proxy.NO_PROXY);
        connection.setRequestProperty("Connection", "close");
        return connection;
    }

    private HttpURLConnection post(String path, String contentType, byte[] body) throws Exception {
        HttpURLConnection connection = open(path);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        // Fixed-length mode sends a Content-Length header and streams the body unbuffered. The
        // exchange completes when the caller asks for the response code.
        connection.setFixedLengthStreamingMode(body.length);
        connection.getOutputStream().write(body);
        return connection;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until end of stream, so it returns only after the other side closes its output.
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Waits for HaquApplication to post an error code on the event bus. */
    private boolean waitFor(int code) throws Exception {
        // Polls 100 times at 50 ms, about 5 s, and then gives up with false.
        for (int i = 0; i < 100; i++) {
            if (heard.contains(code)) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Waits until the server the app started accepts connections, and answers its port. */
    static int waitForPort() throws Exception {
        for (int i = 0; i < 100; i++) {
            String address = PushServer.getInstance().getAddress();
            if (address != null) {
                // Takes the digits after the last colon, so "host:5001" gives 5001.
                int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
                // A connection that succeeds proves the socket is listening. try-with-resources
                // closes it at once.
                try (Socket socket = new Socket("127.0.0.1", port)) {
                    return port;
                } catch (java.io.IOException notYet) {
                    // bound a moment after the address is set
                }
            }
            Thread.sleep(50);
        }
        // Reached after about 5 s, 100 tries at 50 ms.
        throw new AssertionError("push server did not start");
    }

    /** Closes the listening socket of every push server this JVM still runs (each app start adds one). */
    public static void stopServers() throws Exception {
        // Finds the server threads among all live threads by their exact class name.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("com.dalsaria.haqu.ui.remotepush.core.http.WebServer")) {
                // Reads the private serverSocket field by reflection. Closing it makes a pending
                // accept throw, and join then waits up to 2 s for the thread to finish.
                Field field = thread.getClass().getDeclaredField("serverSocket");
                field.setAccessible(true);
                ServerSocket socket = (ServerSocket) field.get(thread);
                if (socket != null) socket.close();
                thread.join(2000);
            }
        }
    }
}
