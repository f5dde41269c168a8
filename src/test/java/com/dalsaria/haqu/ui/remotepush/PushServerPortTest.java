package com.dalsaria.haqu.ui.remotepush;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalsaria.haqu.ui.remotepush.core.http.PushServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.BindException;
import java.net.ServerSocket;

/** HaquApplication's push server when its first port is taken. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushServerPortTest {
    private static ServerSocket busy;

    @BeforeClass
    public static void takeFirstPort() throws Exception {
        PushServerTest.stopServers();
        try {
            busy = new ServerSocket(5001);
        } catch (BindException takenAlready) {
            // busy all the same
        }
    }

    @AfterClass
    public static void releaseFirstPort() throws Exception {
        if (busy != null) busy.close();
        PushServerTest.stopServers();
    }

    @Test
    public void busyFirstPortMakesTheServerTakeTheNext() throws Exception {
        PushServer.getInstance().init(RuntimeEnvironment.getApplication(), PushServerTest.RECORDER);
        assertEquals(5002, PushServerTest.waitForPort());
    }
}
