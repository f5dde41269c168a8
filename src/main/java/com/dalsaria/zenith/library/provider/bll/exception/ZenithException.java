/*
 * Checked exception type that adds no behaviour of its own. Each constructor forwards its
 * arguments unchanged to the matching Exception constructor, so callers must catch or declare it.
 */
package com.dalsaria.zenith.library.provider.bll.exception;

public class ZenithException extends Exception {
    public ZenithException() {
        super();
    }

    public ZenithException(String message) {
        super(message);
    }

    public ZenithException(String message, Throwable cause) {
        super(message, cause);
    }

    public ZenithException(Throwable cause) {
        super(cause);
    }

    /**
     * Lets a caller turn off suppressed exceptions or stack-trace capture.
     */
    public ZenithException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
