/*
 * Supplies a transformer for compose() that subscribes on the io scheduler and delivers emissions
 * on the Android main thread.
 */
package com.mirotro.academy.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 统一的线程调度转换
 */

public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {

        // A new transformer is created on each call, typed to the caller's T.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };

    }
}
