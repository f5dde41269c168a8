/*
 * An Exception that carries an int code, fixed at construction.
 */
package com.dalsaria.haqu.rx.net.observer.error;

/**
 * 接口请求的异常，带错误码
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * Wraps a cause with code -1 and the cause's message; a null cause gives a null message and a
     * null cause.
     */
    public ApiException(Throwable cause) {
        this(-1, cause == null ? null : cause.getMessage(), cause);
    }

    public int getCode() {
        return code;
    }
}
