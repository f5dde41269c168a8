/*
 * Hands the feedback text unchanged to HaquApi.reportError with the caller's context; nothing is
 * returned.
 */
package com.dalsaria.haqu.provider.net.http.feedback;

import android.content.Context;

import com.dalsaria.haqu.provider.net.http.api.HaquApi;

/**
 * 意见反馈：随错误日志接口上报
 */
public class FeedbackSender {
    public void send(Context context, String content) {
        HaquApi.reportError(context, content);
    }
}
