/*
 * Request interceptor that replaces a request's field parameters with encrypted copies plus a
 * signature. Values from g() are encrypted one by one with the shared DES_HELPER, while the plain
 * values, in key order, are joined into a query string that is prefixed with getSecretKey() and
 * hashed by MD5Util.md5 to give sign. The new map is logged and then passed to a, and any checked
 * crypto exception from encoding propagates out of onRequestIntercept.
 */
package com.dalsaria.zenith.library.application.configuration.network.interceptor.request;

import android.net.Uri;

import com.dalsaria.zenith.library.provider.util.MD5Util;
import com.dalsaria.zenith.library.util.des.ZenithDesHelper;
import com.wangjie.dal.request.a.b.b_2;
import com.wangjie.dal.request.a.c.a_2;

import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 请求加密拦截器
 * <p>
 * 1.提交的参数逐个对其value进行加密处理
 * 2.签名使用SortedMap是TreeMap进行排序，默认是按照key 的字典序
 */

public class ZenithRequestSignAndEncryptInterceptor implements b_2 {

    /**
     * Created once at class load and shared by all instances; getSecretKey() supplies both of its
     * constructor arguments.
     */
    public static ZenithDesHelper DES_HELPER = new ZenithDesHelper(getSecretKey(), getSecretKey().getBytes());

    public ZenithRequestSignAndEncryptInterceptor() {
    }

    @Override
    public void onRequestIntercept(a_2 wjRequest) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A TreeMap iterates by ascending key, so the signing string is the same whatever order
        // the fields were added in.
        final TreeMap<String, String> filedParams = wjRequest.g();
        String sign;
        TreeMap<String, String> submitParams = new TreeMap<>();
        // When g() returns null, submitParams stays empty and no sign entry is added.
        if (filedParams != null) {
            Uri.Builder uriBuilder = new Uri.Builder();
            for (Map.Entry<String, String> fieldParamsEntry : filedParams.entrySet()) {
                String fk = fieldParamsEntry.getKey();
                String fv = fieldParamsEntry.getValue();
                // 提交的参数进行加密
                String submitFv = DES_HELPER.encode(fv);
                submitParams.put(fk, submitFv);
                // 用于签名
                uriBuilder.appendQueryParameter(fk, fv);
            }
            // For plain fields {b=2, a=1} the hashed input is the key followed by "a=1&b=2"; sign
            // is put in only after hashing, so it never signs itself.
            sign = MD5Util.md5(getSecretKey() + uriBuilder.build().getQuery());
            submitParams.put("sign", sign);
        }
        com.dalsaria.xlog.XLog.d("db_request", "url= " + wjRequest.a());
        com.dalsaria.xlog.XLog.d("db_request", "url submitParams= " + appendParams(wjRequest.a(), submitParams));
        wjRequest.a(submitParams);
    }

    public static String getSecretKey() {
        return "PLACEHLD";
    }

    private String appendParams(String baseUrl, Map<String, String> params) {
        StringBuilder page2Builder = new StringBuilder(baseUrl);
        page2Builder.append(baseUrl.contains("?") ? "&" : "?");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                if (key.equals("md5")) {
                    page2Builder.append(params.get(key)).append("&");
                } else {
                    page2Builder.append(key).append("=").append(URLEncoder.encode(params.get(key))).append("&");
                }
            }
        }
        page2Builder.deleteCharAt(page2Builder.length() - 1);
        return page2Builder.toString();
    }
}
