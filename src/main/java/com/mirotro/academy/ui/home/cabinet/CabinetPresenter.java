/*
 * Loads the banner list through BookApi2 on the schedulers from RxSchedulers. It adds the
 * subscription to the inherited compositeDisposable and forwards either the data or the error
 * message to the view.
 */
package com.mirotro.academy.ui.home.cabinet;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.BookApi2;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.BannerBean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;

import java.util.List;

public class CabinetPresenter extends BasePresenter<CabinetView> {

    public void loadBanners() {
        BookApi2.getBanners()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<BannerBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        // Keeping the subscription in compositeDisposable lets the base presenter
                        // dispose of it.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void handleData(JiuResult<List<BannerBean>> listJiuResult) {
                        // Passes only the data list inside the result's res.
                        List<BannerBean> banners = listJiuResult.getRes().data;
                        getView().showBanners(banners);
                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });

    }


}
