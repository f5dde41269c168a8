/*
 * Reads a request body as UTF-8 JSON and passes either a video URL or a Gson-built RecommendApp to
 * the PushServerListener, answering 200 with "ok" when that works.
 */
package com.dalsaria.haqu.ui.remotepush.server;

import android.content.Context;

import com.dalsaria.haqu.ui.remotepush.core.http.PushServerListener;
import com.dalsaria.haqu.ui.remotepush.entity.RecommendApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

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
 * What a phone pushes as JSON: {"videoUrl": ...} is a video to play, anything else an app it
 * recommends.
 */
public class AppPushHandler implements HttpRequestHandler {
    private PushServerListener callback;

    public AppPushHandler(Context context, PushServerListener callback) {
        this.callback = callback;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        // Only requests that carry a body get past this point; others get 405 and no callback.
        if (!(request instanceof HttpEntityEnclosingRequest)) {
            response.setStatusCode(HttpStatus.SC_METHOD_NOT_ALLOWED);
            return;
        }
        String content = EntityUtils.toString(((HttpEntityEnclosingRequest) request).getEntity(), "UTF-8");
        try {
            // A body that isn't JSON throws JsonParseException, and valid JSON that isn't an
            // object makes getAsJsonObject throw IllegalStateException; both end in onError and a
            // 400.
            JsonObject json = new JsonParser().parse(content).getAsJsonObject();
            if (json.has("videoUrl")) {
                callback.onReceiveVideoUrl(json.get("videoUrl").getAsString());
            } else {
                // Any object without videoUrl is read as a RecommendApp: unknown keys are ignored
                // and missing ones leave the fields at 0.
                callback.onReceiveApp(new Gson().fromJson(json, RecommendApp.class));
            }
            response.setStatusCode(HttpStatus.SC_OK);
            response.setEntity(new StringEntity("ok"));
        } catch (JsonParseException | IllegalStateException e) {
            callback.onError(e);
            response.setStatusCode(HttpStatus.SC_BAD_REQUEST);
        }
    }
}
