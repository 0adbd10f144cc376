/*
 * Fetches a CarmentBean ranking for a category and a type number and hands it to a CarmentCallback
 * view. The category id stays 0 until setCateId is called, so it should be set before
 * loadCarments. The subscription is added to compositeDisposable, and failures reach the view's
 * onError.
 */
package com.mirotro.academy.ui.listpage.model;

import com.mirotro.academy.api.BookApi2;
import com.mirotro.academy.model.pojo.CarmentBean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.listpage.callback.CarmentCallback;

import io.reactivex.disposables.Disposable;

public class CarmentModel extends BasePresenter<CarmentCallback> {
    /**
     * Read at each loadCarments call, so a change applies to the next request only.
     */
    int cateId = 0;

    public void loadCarments(int type) {
        BookApi2.getCarmentRank(cateId, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<CarmentBean>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(CarmentBean data) {
                        getView().onCarmentLoaded(data);
                    }

                    @Override
                    public void handleError(String err) {
                        getView().onError(err);
                    }
                });
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }
}
