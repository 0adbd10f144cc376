// Stand-in for OkGo 3.x com.lzy.okgo.adapter.Call: a request ready to run under its cache mode.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

public interface Call<T> {

    /** Runs the request on the calling thread and gives the body to use (from the server or the cache). */
    Response<T> execute();

    /** Work the cache mode leaves for after the body was delivered (IF_NONE_CACHE_REQUEST_UPGRADE refreshes the cache). */
    void afterDelivery();
}
