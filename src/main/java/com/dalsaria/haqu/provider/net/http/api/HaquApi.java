/*
 * Builds and sends the app's HTTP requests. Each public method fills a sorted TreeMap with its own
 * fields, then addCommonParams adds device, time and nonce fields, and the map goes with a parser
 * and callback to OkHttpClientManager.RequestAsyn. When signing is on, signParams replaces every
 * value in that same map with its AES ciphertext and adds a sign entry. The sign is hashed from a
 * fixed salt plus the plaintext query string. The TreeMap keeps keys in sorted order, so the
 * signed string is built the same way on every call. Methods return at once, and any result
 * arrives through the callback.
 */
package com.dalsaria.haqu.provider.net.http.api;

import android.net.Uri;
import android.util.Log;

import com.dalsaria.haqu.analyze.AnalyzeBean;
import com.dalsaria.haqu.analyze.AnalyzeRequest;
import com.dalsaria.haqu.analyze.DeviceFileInfo;
import com.dalsaria.haqu.bean.HomeIndexBean;
import com.dalsaria.haqu.parsers.HomeIndexParser;
import com.dalsaria.haqu.provider.net.http.model.CurrentTimeBean;
import com.dalsaria.haqu.provider.net.http.model.SearchHotBean;
import com.dalsaria.haqu.provider.net.http.model.SearchResultBean;
import com.dalsaria.haqu.provider.net.parser.CurrentTimeParser;
import com.dalsaria.haqu.provider.net.parser.SearchHotParser;
import com.dalsaria.haqu.provider.net.parser.SearchResultParser;
import com.dalsaria.haqu.data.apps.DeviceInfo;
import com.dalsaria.haqu.util.crypto.AesEncryptor;
import com.dalsaria.haqu.util.crypto.HashUtil;
import com.dalsaria.haqu.util.crypto.RandomUtil;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;
import com.google.gson.Gson;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 哈趣API类
 */
public class HaquApi {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * A null tree sends nothing. Otherwise the whole set goes out as one JSON string, and the
     * caller's set is emptied before the request is sent.
     */
    public static void reportHcount(Object tag, TreeSet<AnalyzeBean> statsTree) {
        if (statsTree != null) {
            // The common fields are added unsigned here, so they travel inside the JSON as
            // plaintext publicParams with isencrypt "0", not as top-level form fields.
            TreeMap<String, String> params = addCommonParams(null, false);
            AnalyzeRequest analyzeRequest = new AnalyzeRequest();
            analyzeRequest.publicParams = params;
            analyzeRequest.data = statsTree;
            Gson gson = new Gson();
            String data = gson.toJson(analyzeRequest);
            // The set is cleared only after toJson has captured its entries; clearing it earlier
            // would serialize an empty data set.
            statsTree.clear();
            TreeMap<String, String> param = new TreeMap<>();
            param.put("data", data);
            // The outer map holds just data and isencrypt. Signing encrypts both and adds sign; if
            // signing throws, the error is only printed and the request still goes out with
            // whatever the map then holds.
            param.put("isencrypt", String.valueOf(1));
            try {
                signParams(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null is passed for both callback and parser, so nothing here receives the reply.
            OkHttpClientManager.RequestAsyn(8193, "http://api.example/v3/hqtv/hcount", param, null, null, tag);
        }
    }

    /**
     * A null info sends nothing.
     */
    public static void uploadFile(Object tag, DeviceFileInfo info){
        if (info != null) {
            TreeMap<String, String> params = new TreeMap<>();
            // addCommonParams later puts its own deviceId under this same key, so the value sent
            // is the one from DeviceInfo, not from info.
            params.put("deviceId", info.getDeviceId());
            params.put("fileSize", info.getFileSize());//文件大小
            addCommonParams(params, true);
            OkHttpClientManager.RequestAsyn(8194, "http://api.example/v3/hqtv/uploadfile", params, null, null, tag);
        }
    }

    //埋点行为
    public enum TrackAction {
        focus,
        click,// 点击动作
        show,// 展示动作
        bofang,// 播放数据
        special,
        recomend,// 点击推荐
        videolist,// 点击列表
        tag,//标签
        home,//首页
        play,//播放页
        tag_video_page,
        shangchuanwenjiansize, //上传数据
    }

    /**
     * page is sent as its decimal string, for example 2 becomes "2", and is then encrypted with
     * the other values. HomeIndexParser turns the reply into the HomeIndexBean handed to
     * resultCallback.
     */
    public static void requestTagVideos(Object tag, ResultCallback<HomeIndexBean> resultCallback, String id, int page) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", id);
        params.put("page", String.valueOf(page));
        addCommonParams(params, true);
        OkHttpClientManager.RequestAsyn(
                8194,
                "http://api.videohub.example/v3/hqtv/cate",
                params,
                resultCallback,
                new HomeIndexParser(),
                tag);
    }

    /**
     * A null keyword stays null in the map. signParams skips null values, so it is neither
     * encrypted nor part of the sign.
     */
    public static void search(Object tag, String keyword, int page, ResultCallback<SearchResultBean> resultCallback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("wd", keyword);
        params.put("page", String.valueOf(page));
        addCommonParams(params, true);
        OkHttpClientManager.RequestAsyn(
                8194,
                "http://api.example/v3/hqtv/search",
                params,
                resultCallback,
                new SearchResultParser(),
                tag);
    }

    /**
     * The fixed "params" entry is encrypted and signed like any other field.
     */
    public static void searchHot(Object tag, ResultCallback<SearchHotBean> resultCallback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("params", "params");
        addCommonParams(params, true);
        OkHttpClientManager.RequestAsyn(
                8194,
                "http://api.example/v3/hqtv/searchkey",
                params,
                resultCallback,
                new SearchHotParser(),
                tag);
    }


    /**
     * Only the common fields are sent.
     */
    public static void getCurrentTime(Object tag, ResultCallback<CurrentTimeBean> resultCallback){
        TreeMap<String, String> params = new TreeMap<>();
        addCommonParams(params, true);
        OkHttpClientManager.RequestAsyn(
                8194,
                "http://api.example/v3/public/gettime",
                params,
                resultCallback,
                new CurrentTimeParser(),
                tag);
    }

    /**
     * Like reportHcount, this passes the same first argument to RequestAsyn and no callback.
     * content is encrypted and signed together with the common fields.
     */
    public static void reportError(Object tag, String content){
        TreeMap<String, String> params = new TreeMap<>();
        params.put("content", content);
        addCommonParams(params, true);
        OkHttpClientManager.RequestAsyn(
                8193,
                "http://api.example/v3/hqtv/errorlog",
                params,
                null,
                null,
                tag);
    }

    /**
     * Returns the map it filled, creating one when params is null, and overwrites any key of the
     * same name already present. time is in epoch milliseconds and nonce is six random characters,
     * so two otherwise equal calls still sign different strings. If a DeviceInfo call or signing
     * throws, the error is printed and the map is returned partly filled, or partly encrypted.
     */
    private static TreeMap<String, String> addCommonParams(TreeMap<String, String> params, boolean isSign) {
        if (params == null) {
            params = new TreeMap<>();
        }
        try {
            params.put("version", DeviceInfo.getInstance().getVersionName());
            params.put("vcode", DeviceInfo.getInstance().getVersionCode());
            params.put("os", DeviceInfo.getInstance().getOsVersion());
            params.put("cpu", DeviceInfo.getInstance().getCpu());
            params.put("channel", DeviceInfo.getInstance().getChannel());
            String deviceId = DeviceInfo.getInstance().getDeviceId();
            Log.d("HttpManager", "deviceId:"+deviceId);
            params.put("deviceId", deviceId);
            params.put("deviceName", DeviceInfo.getInstance().getDeviceName());
            params.put("time", String.valueOf(System.currentTimeMillis()));
            // This flag is set before signing, so it is itself sent encrypted and is counted in
            // the sign.
            params.put("isencrypt", String.valueOf(isSign ? 1 : 0));
            params.put("nonce", RandomUtil.randomString(6));
            if (isSign)
                signParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    // 加密各参数值，并用明文参数拼接串生成签名
    private static void signParams(TreeMap<String, String> params) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Each non-null value is swapped for its ciphertext while the original is appended to the
        // builder. Replacing the value of a key already in the TreeMap is not a structural change,
        // so the entrySet loop keeps going. Iteration follows key order, so {cpu=arm, os=9} hashes
        // the salt followed by "cpu=arm&os=9", with values URL-encoded by Uri.Builder.
        Uri.Builder randBuilder = new Uri.Builder();
        //拼接数据
        for (Map.Entry<String, String> entry : params.entrySet()) {
            //加密
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                continue;
            }
            params.put(key, AesEncryptor.getInstance().encrypt(value));
            randBuilder.appendQueryParameter(key, value);
        }
        // sign is put after the loop, so it is neither encrypted nor part of its own hashed input.
        params.put("sign", HashUtil.hash("YOUR_SIGN_SALT" + randBuilder.build().getQuery()));
    }
}
