/*
 * Pairs the HttpParams that each new connection is bound with and the HttpService that handles its
 * requests. This lets WebServer build both once and hand them to every ConnectionHandler.
 */
package com.dalsaria.haqu.ui.remotepush.core.http;

import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpService;

public class ServerContext {
    private HttpParams params;
    private HttpService service;

    public ServerContext(HttpParams params, HttpService service){
        this.params = params;
        this.service = service;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpService getService() {
        return service;
    }
}
