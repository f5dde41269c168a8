/*
 * Static helpers for request URLs and response bodies. GET parameters are URL-encoded and
 * appended, a POST body's md5 is appended as a parameter, and a stream is read whole into a UTF-8
 * string.
 */
package com.dalsaria.www.okhttp.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * <p/>
 * <p/>
 * 描述：请求地址与响应流的工具方法
 */
public class OkhttpUtils {

    /**
     * 把参数拼接到GET地址后面
     */
    public static String appendParams(String url, Map< String, String > params) {
        // A null url stays null, and a null or empty params map returns the url unchanged.
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Example: "list" gets "?", "list?page=1" gets "&", and "list?" or "list?page=1&" get
        // nothing added.
        sb.append(url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?");
        boolean first = true;
        for (Map.Entry< String, String > entry : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            // Pairs follow the map's iteration order. A null value gives "key=", and URLEncoder
            // turns a space into "+".
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * POST请求的缓存地址：把参数的md5签名拼到地址后面
     */
    public static String appendPostParams(String url, String md5) {
        if (url == null || md5 == null) {
            return url;
        }
        // Example: "list" with md5 "ab" gives "list?md5=ab", and "list?page=1" gives
        // "list?page=1&md5=ab".
        return url + (url.contains("?") ? "&" : "?") + "md5=" + encode(md5);
    }

    /**
     * Reads to the end of the stream in 4096-byte chunks without closing it, so the caller must
     * close it, as OkhttpCache.getAsString does.
     */
    public static String inputStream2String(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }

    private static String encode(String value) {
        try {
            // A null value is encoded as an empty string.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
