package com.dalsaria.www.okhttp.inter;

import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.www.okhttp.parser.BaseParser;

import java.util.Map;

import okhttp3.Call;

/**
 * <p>
 * <p>
 * 描述：网络请求处理接口
 */
public interface RequsetDealInterface {
    /**
     * 成功回调函数
     *
     * @param json
     * @param callback
     */
    < T > void sendSuccessResultCallback(String json, ResultCallback callback, T entry);

    /**
     * 失败回调函数
     *
     * @param e
     * @param callback
     */
    void sendFailedStringCallback(Call call, Exception e, ResultCallback callback);


    < T > void OnDealWithFail(String url, int times, ResultCallback callback, String newUrl, Object tag, Map< String, String > params, BaseParser<T> parser, Call call, Exception e);
}
