// Stand-in for OkGo 3.x com.lzy.okgo.cache.CacheMode: how a request uses the local cache.
// IF_NONE_CACHE_REQUEST_UPGRADE is a mode the app names beyond OkGo's own list (its
// IF_NONE_CACHE_REQUEST, plus a refresh of the cache after the cached body is served).
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Never reads or writes the cache (the default of a request). */
    NO_CACHE,

    /** Asks the server; on success the body is cached, on failure the cached body is served if there is one. */
    REQUEST_FAILED_READ_CACHE,

    /**
     * Serves the cached body when there is one that has not expired, then asks the server again to
     * bring the cache up to date; with no usable cache it asks the server and caches the body.
     */
    IF_NONE_CACHE_REQUEST_UPGRADE
}
