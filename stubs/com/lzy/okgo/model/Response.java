// Stand-in for OkGo 3.x com.lzy.okgo.model.Response: the outcome of a request, either the
// converted body (from the server or from the cache) or the error that ended it.
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private Throwable throwable;
    private boolean isFromCache;

    public static <T> Response<T> success(boolean isFromCache, T body) {
        Response<T> response = new Response<>();
        response.isFromCache = isFromCache;
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(boolean isFromCache, Throwable throwable) {
        Response<T> response = new Response<>();
        response.isFromCache = isFromCache;
        response.throwable = throwable;
        return response;
    }

    public boolean isSuccessful() {
        return throwable == null;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }

    public boolean isFromCache() {
        return isFromCache;
    }
}
