/*
 * Tells network failures apart from other errors by walking the exception's cause chain and
 * looking for an IOException.
 */
package com.dalsaria.zenith.library.provider.support.exception;

import java.io.IOException;

/**
 * 异常判断
 */
public class ExceptionUtil {

    /** 网络错误：原因链上有IOException（连接失败、超时等） */
    public static boolean isNetworkError(Throwable throwable) {
        // Checks the throwable itself first, then each cause. For example, a RuntimeException
        // wrapping a SocketTimeoutException is true, because that cause is an IOException. A null
        // argument returns false without entering the loop.
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof IOException) {
                return true;
            }
        }
        return false;
    }
}
