/*
 * Chains a local quiz server, proxy settings and a host activity into one manual run. The quiz
 * server gets a free port, and every plain HTTP request is proxied to it. A blank host activity
 * then launches the quiz, and after the keys the result is shown.
 */
package com.dalsaria.zenith.host;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.haqu.Screens;
import com.dalsaria.zenith.library.application.api.ZenithManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.ServerSocket;

import standin.quiz.QuizServer;

/**
 * The README's start command in its app=zenith mode (not part of the test run):
 * mvn -q test -Dtest=ZenithStart [-Dkeys=DOWN,CENTER,WAIT5000] [-DgameIn=SECONDS]. Starts the
 * stand-in game server (its game starts that many seconds from now), runs the host example (a host
 * screen calls ZenithManager.launch), lets the quiz's start chain run with its videos playing,
 * presses the keys, then prints the activity in front with its texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ZenithHostApplication.class, qualifiers = "w960dp-h540dp-land-mdpi")
public class ZenithStart {

    @Test
    public void start() throws Exception {
        int port;
        // Opening and closing a ServerSocket on port 0 yields a free port number for QuizServer to
        // bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        QuizServer.start(port);
        if (System.getProperty("gameIn") != null) {
            // gameIn is given in seconds; 5 becomes 5000 milliseconds.
            QuizServer.startGameIn(Long.parseLong(System.getProperty("gameIn")) * 1000);
        }
        // http.proxyHost and http.proxyPort send plain HTTP traffic to the quiz server, whatever
        // host the URLs name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Screens.everyUrlPlays(90000);

        Screens screens = new Screens();
        Activity host = screens.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        ZenithManager.launch(host);
        screens.run(20000);
        // Without -Dkeys, the empty string is passed.
        screens.pressAll(System.getProperty("keys", ""));
        Screens.show(screens.run(2000), "target/start.png");
        QuizServer.stop();
    }
}
