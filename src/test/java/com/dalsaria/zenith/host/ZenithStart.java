package com.dalsaria.zenith.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.haqu.Screens;
import com.dalsaria.zenith.library.application.api.ZenithManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.ServerSocket;

import standin.quiz.QuizServer;

/**
 * The README's start command in its app=zenith mode (not part of the test run):
 * mvn -q test -Dtest=ZenithStart [-Dkeys=DOWN,CENTER]. Starts the stand-in game server, runs the
 * host example (a host screen calls ZenithManager.launch), lets the quiz's start chain run, presses
 * the keys, then prints the activity in front with its texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ZenithHostApplication.class, qualifiers = "w960dp-h540dp-land-mdpi")
public class ZenithStart {

    @Test
    public void start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        QuizServer.start(port);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));

        Screens screens = new Screens();
        Activity host = screens.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ZenithManager.launch(host);
        Activity activity = screens.run(20000);
        for (String key : System.getProperty("keys", "").split(",")) {
            if (!key.trim().isEmpty()) {
                activity = screens.press(KeyEvent.keyCodeFromString("KEYCODE_" + key.trim()));
            }
        }
        activity = screens.run(2000);
        System.out.println("activity: " + activity.getClass().getName());
        for (String text : Screens.texts(activity)) {
            System.out.println("  " + text);
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        QuizServer.stop();
    }
}
