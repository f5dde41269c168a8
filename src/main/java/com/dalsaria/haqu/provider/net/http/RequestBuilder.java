/*
 * Builds one HTTP request fluently and runs it through OkHttpClientManager as an RxJava
 * Observable. Callers set the url, parameters, a parser that turns the response into a bean, a tag
 * and optionally encryption. Each subscription copies the parameters, adds device and request
 * fields, encrypts and signs them when asked, and sends the request asynchronously. The parsed
 * bean is emitted once and the stream completes, or the error is passed to the subscriber.
 */
package com.dalsaria.haqu.provider.net.http;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.dalsaria.haqu.provider.net.parser.BeanParser;
import com.dalsaria.haqu.util.crypto.AesEncryptor;
import com.dalsaria.haqu.util.crypto.HashUtil;
import com.dalsaria.haqu.util.crypto.RandomUtil;
import com.dalsaria.haqu.data.apps.DeviceInfo;
import com.dalsaria.haqu.provider.net.http.model.HaQuTvBaseBean;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;

public class RequestBuilder {

    private String url;
    /**
     * Created on the first non-null addParam; the TreeMap keeps keys sorted, which fixes the order
     * the signature covers.
     */
    private TreeMap<String, String> params;
    private int requestType;
    private BeanParser parser;
    private Object tag;
    private boolean encrypted;

    private RequestBuilder(String url) {
        this.url = url;
    }

    /**
     * Null values are dropped; a repeated key replaces its earlier value.
     */
    public RequestBuilder addParam(String key, @Nullable String value) {
        if (value != null) {
            if (params == null) {
                params = new TreeMap<>();
            }
            params.put(key, value);
        }
        return this;
    }

    public RequestBuilder asJson() {
        // Passed unchanged to OkHttpClientManager as the request type; without this call it stays
        // 0.
        requestType = 8194;
        return this;
    }

    public RequestBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder setEncrypted() {
        encrypted = true;
        return this;
    }

    public RequestBuilder setParser(BeanParser parser) {
        this.parser = parser;
        return this;
    }

    public static RequestBuilder create(String url) {
        return new RequestBuilder(url);
    }

    /**
     * Nothing is sent until subscription, and each subscriber triggers its own request with
     * freshly generated time and nonce values.
     */
    public <T extends HaQuTvBaseBean> Observable<T> toObservable(final Class<T> clazz) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) {
                enqueue(new ResultCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The parser's result is cast to T without a check against clazz, so the
                        // parser set on this builder decides what is emitted.
                        deliver((T) response);
                    }

                    @Override
                    public void onResponse(String response) {

                    }

                    public void deliver(T bean) {
                        emitter.onNext(bean);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private <T extends HaQuTvBaseBean> void enqueue(ResultCallback<T> callback) {
        // Working on a copy keeps the builder's own map free of the common fields and encrypted
        // values, so the builder can be sent again.
        TreeMap<String, String> sendParams = addCommonParams(params == null ? null : new TreeMap<String, String>(params), encrypted);
        OkHttpClientManager.RequestAsyn(requestType, url, sendParams, callback, parser, tag);
    }

    private TreeMap<String, String> addCommonParams(TreeMap<String, String> treeMap, boolean encrypted) {
        // A builder with no parameters still sends the common fields, in a new map.
        TreeMap<String, String> params = (null == treeMap) ? new TreeMap<String, String>() : treeMap;
        try {
            params.put("version", DeviceInfo.getInstance().getVersion());
            params.put("vcode", DeviceInfo.getInstance().getVcode());
            params.put("os", DeviceInfo.getInstance().getOs());
            params.put("cpu", DeviceInfo.getInstance().getCpu());
            params.put("channel", DeviceInfo.getInstance().getChannel());
            params.put("deviceId", DeviceInfo.getInstance().getDeviceId());
            params.put("deviceName", DeviceInfo.getInstance().getDeviceName());
            // time and nonce are regenerated on every call.
            params.put("time", String.valueOf(System.currentTimeMillis()));
            params.put("isencrypt", String.valueOf(encrypted ? 1 : 0));
            params.put("nonce", RandomUtil.randomString(6));
            // Encryption runs last, so the common fields are encrypted and signed too; if anything
            // throws, the map is returned as filled so far.
            if (encrypted)
                signParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    // Encrypts every value in place and adds a signature over the plain values.
    private static void signParams(TreeMap<String, String> params) throws
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        Uri.Builder builder = new Uri.Builder();
        // Replacing the value of an existing key is not a structural change, so the TreeMap
        // iteration carries on normally.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null) {
                String encrypt = AesEncryptor.getInstance().encrypt(value);
                params.put(key, encrypt);
                // The query string gets the plain value, in the map's sorted key order,
                // URL-encoded by Uri.Builder.
                builder.appendQueryParameter(key, value);
            }
        }
        // The hash covers the fixed salt followed by the encoded plain query, such as a=1&b=2;
        // sign itself is added afterwards, unencrypted and outside the hash.
        String sign = HashUtil.hash("YOUR_SIGN_SALT" + builder.build().getQuery());
        params.put("sign", sign);
    }

}
