package com.didi.sdk.foundation.net;

/**
 * Receives the outcome of one request made through {@link NetRequestManager}; {@code url} is the
 * URL the request went to. T is the type the reply JSON is parsed into (or byte[] for the raw body).
 * Java, so that Kotlin callers may override with a nullable or a non-null response.
 */
public interface NetRequestCallback<T> {
    /** The reply, parsed, with errno 0. */
    void onReceiveResponse(String url, T response);

    /** A reply with errno != 0, or a failed call (errno -1, or the HTTP status; errmsg says why). */
    void onReceiveError(String url, BaseNetResponse response);
}
