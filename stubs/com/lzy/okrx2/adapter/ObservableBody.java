// Stand-in for okrx2 (OkGo's RxJava 2 adapter) com.lzy.okrx2.adapter.ObservableBody: adapts a
// request to an Observable that runs it when subscribed (on the subscribing thread, so callers
// pick the thread with subscribeOn) and emits the converted body once, or the error.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(final Call<T> call) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                Response<T> response = call.execute();
                if (emitter.isDisposed()) return;
                if (response.isSuccessful()) {
                    emitter.onNext(response.body());
                    emitter.onComplete();
                } else {
                    emitter.onError(response.getException());
                }
                call.afterDelivery();
            }
        });
    }
}
