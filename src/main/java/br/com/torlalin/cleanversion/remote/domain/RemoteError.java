package br.com.torlalin.cleanversion.remote.domain;

import java.io.IOException;

/**
 * Failure of a remote call: either an HTTP answer outside 2xx (its status code and message) or a
 * transport failure (the Throwable that ended the call).
 */
public class RemoteError {

    /**
     * Code given to failures that carry no HTTP status.
     */
    public static final int NO_HTTP_CODE = -1;

    private final int code;
    private final String message;
    private final Throwable cause;

    public RemoteError(int code, String message) {
        this.code = code;
        this.message = message;
        this.cause = null;
    }

    public RemoteError(Throwable cause) {
        this.code = NO_HTTP_CODE;
        this.message = cause != null ? cause.getMessage() : null;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True when the call never got an answer: no connection, timeout, cancelled.
     */
    public boolean isNetworkError() {
        return cause instanceof IOException;
    }
}
