/*
 * Adapts RxJava's Observer to simpler callbacks: subclasses must implement handleData and
 * handleError, and may override the empty handleSubscribe and handleComplete.
 */
package com.mirotro.academy.rx;

import com.lzy.okgo.utils.OkLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver<T>  implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
        handleSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        handleData(t);
    }

    @Override
    public void onError(Throwable e) {
        // Only the message string is passed on, so handleError never receives the exception type
        // or stack trace, and may receive null.
        OkLogger.d("errorMessage:" + e.getMessage());
        handleError(e.getMessage());
    }


    @Override
    public void onComplete() {
        handleComplete();
    }

    public void handleComplete() {
    }

    public void handleSubscribe(Disposable disposable) {
    }

    public abstract void handleData(T t);

    public abstract void handleError(String tips);

}
