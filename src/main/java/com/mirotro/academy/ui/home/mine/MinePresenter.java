/*
 * Loads a user's profile through UserApi on the schedulers from RxSchedulers and passes either the
 * result or an error message to the attached MineView. A loading flag lets only one request run at
 * a time. Each subscription is added to the compositeDisposable shared with BasePresenter, so it
 * can be disposed together with the presenter's other work.
 */
package com.mirotro.academy.ui.home.mine;

import com.lzy.okgo.utils.OkLogger;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;

public class MinePresenter  extends BasePresenter<MineView>{
    private boolean loading;
    public void loadUserInfo(int userId) {
        OkLogger.d("getUserInfo:" + loading);
        // A call made while a request is still running is dropped, not queued, so the second of
        // two quick calls gets no callback of its own.
        if (loading) {
            return;
        }
        loading = true;
        UserApi.getUserInfo(userId).compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<NewUserInfoBean>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(NewUserInfoBean newUserInfoBean) {
                        getView().showUserInfo(newUserInfoBean);
                               // The flag is cleared on both success and error, so the next
                               // loadUserInfo call can go through.
                               loading = false;
                    }


                    @Override
                    public void handleError(String errorMsg) {
                        MinePresenter.this.getView().onError(errorMsg);
                        loading = false;
                    }
                });
    }
    public void release() {
    }
}
