/*
 * Holds port 5001 before the app starts its push server, and checks that the server then binds the
 * next free port. Push servers left running in this JVM are stopped first, so none of them holds
 * those ports.
 */
package com.dalsaria.haqu.ui.remotepush;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.BindException;
import java.net.ServerSocket;

/** HaquApplication's push server when its first port is taken. */
@RunWith(RobolectricTestRunner.class)
public class PushServerPortTest {
    /**
     * Held for the whole class and closed after it.
     */
    private static ServerSocket busy;
    /** 5002, unless another program on this machine holds it too. */
    private static int next = 5002;

    @BeforeClass
    public static void takeFirstPort() throws Exception {
        PushServerTest.stopServers();
        // another test run on this machine may hold 5001 for a while: wait to hold it here
        for (int i = 0; busy == null && i < 600; i++) {
            try {
                busy = new ServerSocket(5001);
            } catch (BindException taken) {
                Thread.sleep(100);
            }
        }
        while (!free(next)) next++;
    }

    @AfterClass
    public static void releaseFirstPort() throws Exception {
        if (busy != null) busy.close();
        PushServerTest.stopServers();
    }

    @Test
    public void busyFirstPortMakesTheServerTakeTheNext() throws Exception {
        // waitForPort reads the port from the server's address and returns only once that port
        // accepts connections.
        assertEquals(next, PushServerTest.waitForPort());
    }

    private static boolean free(int port) {
        // Binding and closing at once shows the port is free. Any failure to bind counts as taken.
        try (ServerSocket probe = new ServerSocket(port)) {
            return true;
        } catch (Exception taken) {
            return false;
        }
    }
}
