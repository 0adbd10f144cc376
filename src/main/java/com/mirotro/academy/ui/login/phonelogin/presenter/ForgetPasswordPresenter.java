/*
 * Drives the forgotten-password screen with two independent requests, SMS code sending and
 * password reset. Each runs through RxSchedulers.applySchedulers. Each subscription's Disposable
 * is added to compositeDisposable, and results go back to the ResetPassView. Transport errors
 * reach the view's onError.
 */
package com.mirotro.academy.ui.login.phonelogin.presenter;

import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.login.phonelogin.view.ResetPassView;

import io.reactivex.disposables.Disposable;

public class ForgetPasswordPresenter extends BasePresenter<ResetPassView> {
    /**
     * The send result is passed to onSendCodeResult without checking its code, so the view decides
     * between success and failure.
     */
    public void sendCode(String phone) {

        UserApi.sendSmsCode(phone).compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        // Adding the disposable to the shared compositeDisposable lets this
                        // pending request be disposed together with the presenter's other
                        // requests.
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> voidJiuResult) {
                        getView().onSendCodeResult(voidJiuResult);
                    }
                    @Override
                    public void handleError(String message) {
                        getView().onError(message);
                    }

                });

    }

    public void resetPassword(String phone, String code, String password) {

        UserApi.resetPassword(phone, code, password).compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {

                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> voidJiuResult) {
                        // Only AppConstants.SUCCESS_CODE reaches onResetSuccess. Any other code is
                        // passed to onError with the server message, so both outcomes show the
                        // server's own text.
                        if (voidJiuResult.getRes().code == AppConstants.SUCCESS_CODE) {
                            getView().onResetSuccess(voidJiuResult.getRes().message);
                        } else {
                            getView().onError(voidJiuResult.getRes().message);
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onError(message);

                    }


                });
    }
}
