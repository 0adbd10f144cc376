// Stand-in for OkGo 3.x com.lzy.okgo.convert.Converter: turns the raw OkHttp response of a
// request into the object the caller asked for (the app's ResponseTypeToken implements it).
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    /** Called on the request's thread; a thrown error fails the request (or falls back to the cache). */
    T convertResponse(Response response) throws Throwable;
}
