/*
 * Unchecked counterpart of ZenithException. It extends RuntimeException, so callers need not
 * declare or catch it, and each constructor forwards its arguments unchanged to the superclass.
 */
package com.dalsaria.zenith.library.provider.bll.exception;

public class ZenithRuntimException extends RuntimeException {

    public ZenithRuntimException() {
        super();
    }

    public ZenithRuntimException(String message) {
        super(message);
    }

    public ZenithRuntimException(String message, Throwable cause) {
        super(message, cause);
    }

    public ZenithRuntimException(Throwable cause) {
        super(cause);
    }

    /**
     * Lets a caller turn off suppressed exceptions or stack-trace capture while keeping the
     * exception unchecked.
     */
    public ZenithRuntimException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
