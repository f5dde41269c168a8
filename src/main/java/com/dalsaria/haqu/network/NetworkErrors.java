/*
 * Classifies a throwable as a network failure by its own type only, since instanceof also matches
 * subclasses; the cause chain is not inspected.
 */
package com.dalsaria.haqu.network;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class NetworkErrors {
    public static boolean isNetworkError(Throwable paramThrowable) {
        // SocketTimeoutException derives from InterruptedIOException rather than SocketException,
        // so it needs its own test; ConnectException and other SocketException subclasses pass
        // through the SocketException check.
        return (paramThrowable instanceof UnknownHostException) || (paramThrowable instanceof TimeoutException) || (paramThrowable instanceof SocketException) || (paramThrowable instanceof SocketTimeoutException);
    }
}
