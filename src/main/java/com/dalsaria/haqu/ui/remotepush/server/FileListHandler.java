/*
 * Lists every installed package as a JSON array of objects holding packageName, appName,
 * versionName and versionCode, whatever the request asks for.
 */
package com.dalsaria.haqu.ui.remotepush.server;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

import java.io.IOException;

/**
 * Answers the apps installed on the TV as a JSON array.
 */
public class FileListHandler implements HttpRequestHandler {
    private Context context;

    public FileListHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext httpContext) throws HttpException, IOException {
        PackageManager packageManager = context.getPackageManager();
        JsonArray apps = new JsonArray();
        // Flag 0 requests no extra package details; applicationInfo and the version fields are
        // still filled.
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            JsonObject app = new JsonObject();
            app.addProperty("packageName", info.packageName);
            // loadLabel returns the app's label, or its package name when it has none.
            app.addProperty("appName", info.applicationInfo.loadLabel(packageManager).toString());
            // versionName can be null, and addProperty then stores a JSON null.
            app.addProperty("versionName", info.versionName);
            app.addProperty("versionCode", info.versionCode);
            apps.add(app);
        }
        // The charset is given to the entity and repeated in the content type, so a browser
        // decodes non-ASCII app names correctly.
        StringEntity entity = new StringEntity(apps.toString(), "UTF-8");
        entity.setContentType("application/json; charset=utf-8");
        response.setStatusCode(HttpStatus.SC_OK);
        response.setEntity(entity);
    }
}
