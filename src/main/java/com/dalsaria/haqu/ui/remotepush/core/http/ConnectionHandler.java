/*
 * Serves one accepted client socket on its own thread. It keeps passing the bound connection to
 * the shared HttpService, one request per pass, until the connection closes or the thread is
 * interrupted, and then closes the socket. WebServer creates one per accepted socket and runs it
 * on its executor.
 */
package com.dalsaria.haqu.ui.remotepush.core.http;

import java.io.IOException;
import java.net.Socket;

import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpService;

public class ConnectionHandler extends Thread {
    private HttpService service;
    private HttpServerConnection connection;
    private Socket socket;

    public ConnectionHandler(HttpService httpService, HttpServerConnection serverConnection, Socket socket) {
        this.service = httpService;
        connection = serverConnection;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            // A fresh context per request keeps attributes from one request from leaking into the
            // next on a kept-alive connection.
            while (connection.isOpen() && !Thread.interrupted()) {
                service.handleRequest(connection, new BasicHttpContext());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (HttpException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally also runs after errors, such as the 5000 ms read timeout
            // WebServer sets, which ends idle kept-alive connections.
            if (socket != null){
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
