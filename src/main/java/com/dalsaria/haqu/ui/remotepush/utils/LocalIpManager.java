/*
 * Finds the device's LAN IPv4 address and probes local TCP ports. Each is served by a lazily
 * created shared instance that keeps no state between calls.
 */
package com.dalsaria.haqu.ui.remotepush.utils;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class LocalIpManager {
    private static LocalIpManager instance = null;

    public static LocalIpManager getInstance() {
        synchronized (LocalIpManager.class) {
            if (instance == null) instance = new LocalIpManager();
        }
        return instance;
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, the one phones on the
     * same network reach; "127.0.0.1" when there is none.
     */
    public String getLocalIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when the device has no interfaces, hence the null
            // check.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // Down and loopback interfaces are skipped, so a 127.x address never wins while a
                // real network interface is up.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses on the same interface are passed over, and only the first
                    // IPv4 one in enumeration order is returned.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure while listing interfaces ends the search and falls through to the loopback
            // result.
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * A port is in use when something on this device accepts a connection on it.
     */
    public boolean isPortInUse(int port) throws UnknownHostException {
        InetAddress address = InetAddress.getByName("127.0.0.1");
        // try-with-resources closes the probe connection at once. Any IOException, such as a
        // refused connection, counts as the port being free.
        try (Socket socket = new Socket(address, port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
