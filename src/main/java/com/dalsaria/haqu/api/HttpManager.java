/*
 * Sends the app's requests to a video API: the home index fetch and view-count uploads whose
 * results are ignored. Every request first passes its parameters through initVideoGetParams. That
 * method adds app and device fields, encodes each value, and attaches an MD5 sign computed over
 * the unencoded values. Count uploads go to one background thread and are sent with no callback or
 * parser.
 */
package com.dalsaria.haqu.api;

import android.net.Uri;
import android.util.Log;

import com.dalsaria.haqu.bean.HomeIndexBean;
import com.dalsaria.haqu.parsers.HomeIndexParser;
import com.dalsaria.haqu.utils.AppInfoUtil;
import com.dalsaria.haqu.utils.sign.DesHelper;
import com.dalsaria.haqu.utils.sign.MD5Util;
import com.dalsaria.haqu.utils.sign.StringUtils;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpManager {

    /**
     * Only name() is sent, as the position and action parameters, so renaming a constant changes
     * what is sent.
     */
    public enum UploadCountAction {focus, click, show, bofang, special, recomend, videolist}


    /**
     * A single worker thread, so count uploads are prepared in the order they were queued and
     * never block the caller.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public static void getHomeIndex(Object tag, final ResultCallback<HomeIndexBean> callback, int page) {
        String BaseUrl = "http://api.video.example/v1/hqtv/index";
        TreeMap<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        initVideoGetParams(params);
        // Parsing the response and delivering the result are left to HomeIndexParser and the
        // callback.
        OkHttpClientManager.RequestAsyn(8194, BaseUrl, params, callback, new HomeIndexParser(), tag);
    }

    /**
     * location is sent as the position field and page names the screen. Null ids stay unsigned and
     * unencoded in the map.
     */
    private static void uploadCount(Object tag, UploadCountAction location, UploadCountAction action,
                                    String specialId, String videoId, String page) {
        String BaseUrl = "http://api.video.example/v1/hqtv/hcount";
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", action.name());
        params.put("page", page);
        params.put("sid", specialId);
        params.put("vid", videoId);
        params.put("position", location.name());
        initVideoGetParams(params);
        OkHttpClientManager.RequestAsyn(8193, BaseUrl, params, null, null, tag);
    }

    public static void uploadCountVideoPlayList(final Object tag, final UploadCountAction action, final String specialId, final String videoId) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Playlist counts always use the videolist position and the page "play".
                uploadCount(tag, HttpManager.UploadCountAction.videolist, action, specialId, videoId, "play");
            }
        });
    }

    public static void uploadCountHome(final Object tag, final UploadCountAction location, final UploadCountAction action,
                                       final String specialId, final String videoId) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                uploadCount(tag, location, action, specialId, videoId, "home");
            }
        });
    }


    /**
     * Changes and returns the same map, creating a fresh one when given null. Because it is a
     * TreeMap, entries come out in key order (action, channel, cpu, …), so the signed query string
     * is always built in one fixed order. Null values are left in the map but skipped for encoding
     * and signing.
     */
    private static TreeMap<String, String> initVideoGetParams(TreeMap<String, String> additionalHttpHeaders) {
        if (additionalHttpHeaders == null)
            additionalHttpHeaders = new TreeMap<>();
        try {
            additionalHttpHeaders.put("version", AppInfoUtil.getInstance().getAppVersion());
            additionalHttpHeaders.put("vcode", AppInfoUtil.getInstance().getAppCode());
            additionalHttpHeaders.put("os", AppInfoUtil.getInstance().getOs());
            additionalHttpHeaders.put("cpu", AppInfoUtil.getInstance().getCpu());
            additionalHttpHeaders.put("channel", AppInfoUtil.getInstance().getChannel());
            additionalHttpHeaders.put("deviceId", AppInfoUtil.getInstance().getDeviceId());
            additionalHttpHeaders.put("deviceName", AppInfoUtil.getInstance().getDeviceName());
            // time and nonce make each signed query differ, even when all the other parameters
            // repeat.
            additionalHttpHeaders.put("time", String.valueOf(System.currentTimeMillis()));
            additionalHttpHeaders.put("isencrypt", String.valueOf(1));
            additionalHttpHeaders.put("nonce", StringUtils.randomString(6));

            Uri.Builder uriBuilder = new Uri.Builder();
            for (Map.Entry<String, String> entry : additionalHttpHeaders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (value == null) {
                    continue;
                }
                Log.d("HttpManager", key + ":" + value);
                String encode = DesHelper.getInstance().encode(value);
                // Replacing the value of an existing key does not change the map's structure, so
                // this does not disturb the iteration. The builder still gets the original value
                // for the sign.
                additionalHttpHeaders.put(key, encode);
                uriBuilder.appendQueryParameter(key, value);
            }

            // The sign is added after the loop, so it is neither encoded nor part of its own
            // source.
            String signSource = "SIGN_SALT_PLACEHOLDER" + uriBuilder.build().getQuery();
            String signValue = MD5Util.md5(signSource);
            additionalHttpHeaders.put("sign", signValue);
        } catch (Exception e) {
        }
        // If any step throws, the map is returned as far as it got, possibly with no sign.
        return additionalHttpHeaders;
    }


}
