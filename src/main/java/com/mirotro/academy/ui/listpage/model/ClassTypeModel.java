/*
 * Fetches the class types for a given sex value and passes the ClassTypeBean to a
 * ClassTypeCallback view, or the error text to its onError. The model keeps no state of its own,
 * and its subscription goes into compositeDisposable.
 */
package com.mirotro.academy.ui.listpage.model;

import com.mirotro.academy.api.BookApi2;
import com.mirotro.academy.model.pojo.ClassTypeBean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.listpage.callback.ClassTypeCallback;

import io.reactivex.disposables.Disposable;

public class ClassTypeModel extends BasePresenter<ClassTypeCallback> {

    /**
     * Each call starts a new request without cancelling earlier ones here, so two calls can both
     * deliver results.
     */
    public void loadClassTypes(int sex) {
        BookApi2.getClassType(sex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<ClassTypeBean>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(ClassTypeBean data) {
                        getView().onClassTypeLoaded(data);
                    }

                    @Override
                    public void handleError(String err) {
                        getView().onError(err);
                    }
                });
    }

}
