/*
 * No-op logging hooks; subclass and register through OkHttpClientManager.setLogListener to receive
 * request logs and failure reports.
 */
package com.dalsaria.www.okhttp.listener;

/**
 * <p/>
 * <p/>
 * 描述：日志显示
 */
public class LogListener {

    public void log(String log) {
    }

    public void reportDownAnalysis(String url, String resDetail) {
    }
}
