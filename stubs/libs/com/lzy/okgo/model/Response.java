// Stand-in for OkGo 3.x's com.lzy.okgo.model.Response: what a callback gets.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** The converted body; null on error. */
    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
