/*
 * Maps the request path to a file among the app's assets and streams it back with a content type
 * from FileUtils, or answers 404 when no such asset exists.
 */
package com.dalsaria.haqu.ui.remotepush.server;

import android.content.Context;
import android.net.Uri;

import com.dalsaria.haqu.ui.remotepush.utils.FileUtils;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serves the upload page a phone's browser opens, and the other files of src/main/assets.
 */
public class AssetHandler implements HttpRequestHandler {
    private Context context;

    public AssetHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext httpContext) throws HttpException, IOException {
        String path = Uri.parse(request.getRequestLine().getUri()).getPath();
        String name = path == null || path.equals("/") ? "index.html" : path.substring(1);
        try {
            InputStream in = context.getAssets().open(name);
            // Length -1 leaves the entity's length unknown, so the stream is sent without a fixed
            // size.
            InputStreamEntity entity = new InputStreamEntity(in, -1);
            entity.setContentType(FileUtils.getInstance().getMimeType(name));
            response.setStatusCode(HttpStatus.SC_OK);
            response.setEntity(entity);
        } catch (FileNotFoundException e) {
            response.setStatusCode(HttpStatus.SC_NOT_FOUND);
        }
    }
}
