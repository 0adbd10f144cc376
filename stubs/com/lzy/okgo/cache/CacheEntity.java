// Stand-in for OkGo 3.x com.lzy.okgo.cache.CacheEntity: one cached body under its key, with the
// time it was saved (localExpire) so that a request's cacheTime can expire it.
package com.lzy.okgo.cache;

import java.io.Serializable;

public class CacheEntity<T> implements Serializable {
    private static final long serialVersionUID = -4337711009801627866L;

    /** cacheTime that never expires */
    public static final long CACHE_NEVER_EXPIRE = -1;

    private String key;
    private long localExpire;
    private T data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getLocalExpire() {
        return localExpire;
    }

    public void setLocalExpire(long localExpire) {
        this.localExpire = localExpire;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** True when cacheTime (ms) is set and more than cacheTime has passed since the entry was saved. */
    public boolean checkExpire(long cacheTime, long baseTime) {
        if (cacheTime == CACHE_NEVER_EXPIRE) return false;
        return localExpire + cacheTime < baseTime;
    }

    @Override
    public String toString() {
        return "CacheEntity{key='" + key + "', data=" + data + ", localExpire=" + localExpire + "}";
    }
}
