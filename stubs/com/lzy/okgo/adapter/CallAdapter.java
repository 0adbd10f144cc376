// Stand-in for OkGo 3.x com.lzy.okgo.adapter.CallAdapter: turns a Call into what a request's
// adapt(...) returns (okrx2's ObservableBody gives an RxJava Observable).
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
