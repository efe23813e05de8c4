// Stand-in for OkGo's reply: the converted body and the raw headers.
package com.lzy.okgo.model;

import okhttp3.Headers;

public class Response<T> {
    private final T body;
    private final Headers headers;
    private final Throwable exception;

    public Response(T body, Headers headers, Throwable exception) {
        this.body = body;
        this.headers = headers;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Headers headers() {
        return headers;
    }

    public Throwable getException() {
        return exception;
    }
}
