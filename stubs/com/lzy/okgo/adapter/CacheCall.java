// Stand-in for OkGo 3.x com.lzy.okgo.adapter.CacheCall: runs a request through OkHttp under the
// request's CacheMode, reading and writing com.lzy.okgo.db.CacheManager.
package com.lzy.okgo.adapter;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.io.IOException;

/**
 * Offers only the blocking execute(), with no enqueue, cancel or clone, unlike OkGo's CacheCall; a
 * cached body comes back without the response headers OkGo's cache keeps.
 */
public class CacheCall<T> implements Call<T> {

    private final PostRequest<T> request;
    private boolean servedFromCache;

    public CacheCall(PostRequest<T> request) {
        this.request = request;
    }

    @Override
    public Response<T> execute() {
        CacheMode mode = request.getCacheMode();
        if (mode == CacheMode.NO_CACHE) {
            return requestNetwork(false);
        }
        CacheEntity<T> cache = readCache();
        switch (mode) {
            case IF_NONE_CACHE_REQUEST_UPGRADE:
                if (cache != null) {
                    servedFromCache = true;
                    return Response.success(true, cache.getData());
                }
                return requestNetwork(true);
            case REQUEST_FAILED_READ_CACHE:
            default:
                Response<T> response = requestNetwork(true);
                if (!response.isSuccessful() && cache != null) {
                    return Response.success(true, cache.getData());
                }
                return response;
        }
    }

    @Override
    public void afterDelivery() {
        if (servedFromCache && request.getCacheMode() == CacheMode.IF_NONE_CACHE_REQUEST_UPGRADE) {
            Response<T> refreshed = requestNetwork(true);
            if (!refreshed.isSuccessful()) {
                OkLogger.e("cache refresh failed: " + refreshed.getException());
            }
        }
    }

    /** The cached entry of this request, or null when there is none, it is empty or it expired. */
    private CacheEntity<T> readCache() {
        CacheEntity<T> cache = CacheManager.getInstance().get(request.getCacheKey());
        if (cache == null || cache.getData() == null) {
            return null;
        }
        if (cache.checkExpire(request.getCacheTime(), System.currentTimeMillis())) {
            return null;
        }
        return cache;
    }

    private Response<T> requestNetwork(boolean saveCache) {
        okhttp3.Response rawResponse = null;
        try {
            rawResponse = request.execute();
            int code = rawResponse.code();
            if (code == 404 || code >= 500) {
                return Response.error(false, new IOException("network error! http response code is "
                        + code + " (" + rawResponse.message() + ")"));
            }
            Converter<T> converter = request.getConverter();
            if (converter == null) {
                throw new IllegalStateException("converter == null, call converter(...) on the request");
            }
            T body = converter.convertResponse(rawResponse);
            if (saveCache && body != null) {
                CacheEntity<T> entity = new CacheEntity<>();
                entity.setData(body);
                CacheManager.getInstance().replace(request.getCacheKey(), entity);
            }
            return Response.success(false, body);
        } catch (Throwable t) {
            return Response.error(false, t);
        } finally {
            if (rawResponse != null) {
                rawResponse.close();
            }
        }
    }
}
