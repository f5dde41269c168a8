/*
 * Runs the HTTP server on its own thread. run scans ports 5001 to 5005 for the first free one,
 * builds the shared service and handler registry, and reports the address. It then loops on
 * accept, binding each socket to a new connection and handing it to a ConnectionHandler on a
 * cached thread pool. Results go to the PushServerListener, and only the upload handler reports
 * transfers to the UploadListener, which PushServer uses to record files.
 */
package com.dalsaria.haqu.ui.remotepush.core.http;

import android.content.Context;

import com.dalsaria.haqu.ui.remotepush.listener.UploadListener;
import com.dalsaria.haqu.ui.remotepush.server.AppPushHandler;
import com.dalsaria.haqu.ui.remotepush.server.AssetHandler;
import com.dalsaria.haqu.ui.remotepush.server.FileListHandler;
import com.dalsaria.haqu.ui.remotepush.server.LogHandler;
import com.dalsaria.haqu.ui.remotepush.server.UploadHandler;
import com.dalsaria.haqu.ui.remotepush.utils.LocalIpManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

public class WebServer extends Thread {
    private Context context;
    private PushServerListener callback;
    private UploadListener listener;

    private ServerSocket serverSocket;
    private String address;
    private String host;
    /**
     * The scan advances startPort in place, so after the scan it holds the chosen port; the range
     * is inclusive at both ends.
     */
    private int startPort = 5001;
    private int endPort = 5005;
    private boolean running = true;
    /**
     * A cached pool adds a thread for each concurrent connection and reuses idle ones, so there is
     * no fixed limit on clients.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    public WebServer(Context context, PushServerListener callback, UploadListener listener) {
        this.context = context;
        this.callback = callback;
        this.listener = listener;
    }

    private ServerContext buildServerContext() {
        BasicHttpProcessor httpProcessor = new BasicHttpProcessor();
        httpProcessor.addInterceptor(new ResponseDate());
        httpProcessor.addInterceptor(new ResponseServer());
        httpProcessor.addInterceptor(new ResponseConnControl());
        httpProcessor.addInterceptor(new ResponseContent());

        HttpService httpService = new HttpService(httpProcessor, new DefaultConnectionReuseStrategy(), new DefaultHttpResponseFactory());

        HttpParams params = new BasicHttpParams();
        // The 5000 ms read timeout ends idle connections, which ConnectionHandler would otherwise
        // keep looping on. Buffers are 8 KB, and TCP_NODELAY sends small responses without waiting
        // to batch them.
        params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5000)
                .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024)
                .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
                .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
                .setParameter(CoreProtocolPNames.ORIGIN_SERVER, "WebServer/1.1");
        httpService.setParams(params);

        HttpRequestHandlerRegistry registry = new HttpRequestHandlerRegistry();
        // The registry prefers an exact path, then the longest matching wildcard. So /sendappinfo
        // wins over /send*, and * only catches paths no other entry takes.
        registry.register("/send*", new LogHandler());
        // Only the upload handler is given the UploadListener, so transfer begin, progress and end
        // events come only from /upload.
        UploadHandler uploadHandler = new UploadHandler(callback);
        uploadHandler.setListener(listener);
        registry.register("/upload", uploadHandler);
        registry.register("*", new AssetHandler(context));
        registry.register("/get_installed_apps", new FileListHandler(context));
        registry.register("/sendappinfo", new AppPushHandler(context, callback));
        httpService.setHandlerResolver(registry);

        return new ServerContext(params, httpService);
    }

    @Override
    public void run() {
        // find the first free port in the range
        try {
            // For example, if 5001 and 5002 are busy the loop stops at 5003; if all five are busy,
            // startPort ends at 5006 and the check below reports that no port is available.
            while (startPort <= endPort) {
                if (LocalIpManager.getInstance().isPortInUse(startPort)){
                    startPort ++;
                } else {
                    break;
                }
            }
        } catch (UnknownHostException e) {
            if (callback != null){
                callback.onError(e);
            }
            return;
        }

        if (startPort > endPort){
            if (callback != null){
                callback.onNoPortAvailable();
            }
            return;
        }
        // The service is built only after a port is found, and onServerStarted is reported before
        // the ServerSocket is opened.
        ServerContext serverContext = buildServerContext();
        host = LocalIpManager.getInstance().getLocalIp();
        address = host + ":" + startPort;
        if (callback != null){
            callback.onServerStarted(address);
        }
        try {
            serverSocket = new ServerSocket(startPort);
            serverSocket.setReuseAddress(true);
            while (running) {
                if (serverSocket == null) {
                    continue;
                }
                // accept blocks until a client connects. Each socket gets its own connection bound
                // with the shared params, so the timeout and buffer settings apply per client.
                Socket socket = serverSocket.accept();
                DefaultHttpServerConnection serverConnection = new DefaultHttpServerConnection();
                serverConnection.bind(socket, serverContext.getParams());
                ConnectionHandler connectionHandler = new ConnectionHandler(serverContext.getService(), serverConnection, socket);
                executor.execute(connectionHandler);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                serverSocket = null;
            }
        }

    }

    /**
     * Null until run has found a port, and it stays null when no port is free or the host lookup
     * fails.
     */
    public String getAddress() {
        return address;
    }
}
