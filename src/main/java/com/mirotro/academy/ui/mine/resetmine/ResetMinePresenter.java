/*
 * Runs the two server calls behind the profile screen on the schedulers from RxSchedulers and
 * reports back through ResetMineView. A profile load passes its result straight to showUserInfo. A
 * sex change, once it succeeds, starts a new profile load so the view shows what the server now
 * holds. Both track their subscriptions in the inherited compositeDisposable.
 */
package com.mirotro.academy.ui.mine.resetmine;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;

public class ResetMinePresenter extends BasePresenter<ResetMineView> {

    public void loadUserInfo(final int userId) {
        UserApi.getUserInfo(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<NewUserInfoBean>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        // Tracked with the presenter's other requests in compositeDisposable
                        // before the base handling runs.
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }
                    @Override
                    public void handleData(NewUserInfoBean t) {
                        getView().showUserInfo(t);
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onError(message);
                    }
                });

    }

    public void changeSex(final int userId, int sex){
        UserApi.updateGender(userId,sex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }
                    @Override
                    public void handleData(JiuResult<Void> t) {
                        // Any delivered result, whatever its body, reloads the profile for the
                        // same id, and that reload refreshes the toggle image.
                        loadUserInfo(userId);
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onError(message);
                    }
                });

    }
}
