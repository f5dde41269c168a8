/*
 * Signs a CDN URL by hashing a key, the part of the URL after the host and an expiry time, then
 * appending the expiry as t and the MD5 as k. The hash covers everything after the host, including
 * any query string already present, so the two added parameters come last and are outside the
 * hash.
 */
package com.dalsaria.haqu.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * @desc 获取CDN鉴权签名地址
 */

public class CdnUrlSigner {
    /**
     * CDN鉴权URL
     */
    public static String sign(String url,long timestamp) {
        Log.e("hll", "当前时间" + timestamp);
        // A null or empty url yields null instead of a signed URL.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        int pos = url.indexOf(host);
        // chunks is everything after the first occurrence of the host, meaning any port, the path
        // and the query, e.g. "/v/a.mp4" for a plain file URL.
        String chunks = url.substring(pos + host.length(), url.length());
        // The expiry is timestamp plus 86400, which is one day when timestamp is in seconds;
        // timestamp 1000 gives t = "87400".
        String couldExpireTime = String.valueOf(timestamp + 60 * 60 * 24);
        String secret = "YOUR_CDN_AUTH_KEY";
        // The order of the parts matters: key, then chunks, then expiry, e.g. key + "/v/a.mp4" +
        // "87400", hashed into the 32-character lowercase hex value k.
        String rawString = secret + chunks + couldExpireTime;
        String couldDiscern = Md5Utils.md5(rawString);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("t", couldExpireTime);
        builder.appendQueryParameter("k", couldDiscern);
        Log.e("hll", "CDN鉴权URL" + builder.toString());
        return builder.toString().replace("https://","http://");
    }
}
