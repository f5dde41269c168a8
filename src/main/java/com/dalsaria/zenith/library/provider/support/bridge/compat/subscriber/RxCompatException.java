/*
 * Single error type passed to observers. A business error carries the server's code and message; a
 * wrapped error carries its cause and code -1.
 */
package com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber;

/**
 * 统一的错误：业务错误带服务端的code与msg，其它错误带原因
 */
public class RxCompatException extends RuntimeException {

    private final int code;

    public RxCompatException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RxCompatException(Throwable cause) {
        // Takes the message of the cause, or null when the cause is null; code -1 marks an error
        // that has no server code.
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = -1;
    }

    public int getCode() {
        return code;
    }
}
