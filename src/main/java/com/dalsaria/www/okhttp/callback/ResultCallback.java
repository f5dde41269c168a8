/*
 * Callback contract for one HTTP request: the delegates invoke these hooks on the main thread,
 * first onPreExecute with the built request plus the cache hooks when a stored body exists, then
 * either onResponse, onPostExecute and onSuccess, or onError and onPostExecute.
 */
package com.dalsaria.www.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class ResultCallback<T> {

    /**
     * Shared no-op instance for callers that need a non-null callback but ignore every result.
     */
    public static ResultCallback CALLBACK_DEFAULT = new ResultCallback() {
        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {

        }

        @Override
        public void onSuccess(Object object) {

        }
    };

    /**
     * 请求之前执行的操作
     *
     * @param request
     */
    public void onPreExecute(Request request) {

    }

    /**
     * 缓存请求操作
     */
    public void onPreExecute() {

    }

    /**
     * 获取到缓存
     *
     * @param json
     */
    public void onCacheResult(String json) {

    }

    /**
     * 请求成功之后执行的操作
     */
    public abstract void onResponse(String response);

    /**
     * 请求失败之后执行的操作
     *
     * @param e
     */
    public abstract void onError(Call call, Exception e);

    /**
     * 请求真正成功的操作
     */
    public abstract void onSuccess(T response);

    /**
     * 请求真正结束的操作
     */
    public void onPostExecute() {

    }

    /**
     * 带进度的请求
     */
    public void inProgress(float progress) {

    }


    /**
     * Receives the cached body after the request's parser has turned it into an object; the
     * delegates call it only when a parser is supplied.
     */
    public void onCacheSuccess(T response) {
    }

    /**
     * 上传进度
     *
     * @param progress
     * @param total
     * @param done
     */
    public void onProgress(int progress, long total, boolean done) {
    }
}
