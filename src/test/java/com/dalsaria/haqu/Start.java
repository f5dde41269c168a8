/*
 * Launches the app inside Robolectric as a user would, on a TV-sized landscape screen out of touch
 * mode, with background threads sleeping in real time. It starts ApiServer and opens the launcher
 * intent, or the activity named by the open property. It then runs 8 s for the start chain,
 * presses the keys from the keys property and runs 2 s more. Finally it prints what is shown,
 * writes the screenshot and closes all screens.
 */
package com.dalsaria.haqu;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.haqu.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): mvn -q test -Dtest=Start [-Dkeys=DOWN,DOWN,CENTER]
 * [-Dopen=ACTIVITY -Dextras=KEY=VALUE;KEY=VALUE]. Starts the replacement API server, launches the
 * manifest's launcher intent (or the named activity with those string extras, as `am start -n`
 * does), lets the start chain run with every video playing for 20 s, presses the keys, then prints
 * the activity in front with its texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = {DeviceSleepClock.class, TvTouchMode.class})
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer.start(0);
        Screens.everyUrlPlays(20000);
        Screens screens = new Screens();
        Intent intent = Screens.launcherIntent();
        if (!System.getProperty("open", "").isEmpty()) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), System.getProperty("open"));
            for (String extra : System.getProperty("extras", "").split(";")) {
                if (extra.contains("=")) {
                    // Only the first = splits an entry, so a=b=c gives extra a with value b=c;
                    // entries without = are ignored.
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
        }
        screens.open(intent);
        screens.run(8000);
        screens.pressAll(System.getProperty("keys", ""));
        Activity activity = screens.run(2000);
        for (Intent other : screens.outside) {
            System.out.println("started outside the program: " + other);
        }
        Screens.show(activity, "target/start.png");
        screens.close();
    }
}
