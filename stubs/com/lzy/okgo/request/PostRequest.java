// Stand-in for OkGo 3.x com.lzy.okgo.request.PostRequest: a POST whose params go as a
// form-encoded body through OkGo's OkHttpClient, with a converter, a cache mode, key and time,
// and adapt(...) to get the result as the adapter's type (an Observable with okrx2).
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CacheCall;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest<T> {

    private final String url;
    private final HttpParams params = new HttpParams();
    private Converter<T> converter;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private String cacheKey;
    private long cacheTime = CacheEntity.CACHE_NEVER_EXPIRE;

    /**
     * Unlike OkGo, whose Request constructor adds OkGo's common params and headers and takes its
     * global cache mode, cache time and retry count, this stub starts with none of these:
     * NO_CACHE, a never-expiring time.
     */
    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, long value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return this;
    }

    public PostRequest<T> params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    public PostRequest<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public PostRequest<T> cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    /** How long (ms) a cached body stays usable; CacheEntity.CACHE_NEVER_EXPIRE (-1) by default. */
    public PostRequest<T> cacheTime(long cacheTime) {
        if (cacheTime <= -1) cacheTime = CacheEntity.CACHE_NEVER_EXPIRE;
        this.cacheTime = cacheTime;
        return this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** The cache key set with cacheKey(...), else the url with its params. */
    public String getCacheKey() {
        if (cacheKey != null) return cacheKey;
        String query = params.toString();
        return query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public Call<T> adapt() {
        return new CacheCall<>(this);
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(adapt());
    }

    /** Sends the request now on this thread, without the cache, and gives OkHttp's raw response. */
    public Response execute() throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                body.add(entry.getKey(), value);
            }
        }
        Request okRequest = new Request.Builder()
                .url(url)
                .post(body.build())
                .build();
        return OkGo.getInstance().getOkHttpClient().newCall(okRequest).execute();
    }
}
