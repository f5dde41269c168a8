/*
 * Answers any request with 200 "ok" after logging its URI and, for requests with a body, that body
 * as UTF-8 text; the data is used for nothing else.
 */
package com.dalsaria.haqu.ui.remotepush.server;

import android.util.Log;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Logs what a phone sends to the other /send* addresses and answers "ok".
 */
public class LogHandler implements HttpRequestHandler {

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        // Stays empty for requests without a body, such as GET, so the log line then shows only
        // the URI.
        String content = "";
        if (request instanceof HttpEntityEnclosingRequest) {
            content = EntityUtils.toString(((HttpEntityEnclosingRequest) request).getEntity(), "UTF-8");
        }
        Log.d("LogHandler", request.getRequestLine().getUri() + " " + content);
        response.setStatusCode(HttpStatus.SC_OK);
        response.setEntity(new StringEntity("ok"));
    }
}
