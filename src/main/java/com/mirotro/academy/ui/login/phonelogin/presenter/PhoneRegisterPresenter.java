/*
 * Runs the phone registration chain for PhoneLoginView. sendCode hands its raw result to
 * onSubmitResult. A successful register calls onCodeSent, and the view then calls login here. A
 * successful login fetches the profile through getUserInfo, which ends in onNewUserInfo. Every
 * request adds its Disposable to compositeDisposable. Transport errors and non-success codes end
 * in onError.
 */
package com.mirotro.academy.ui.login.phonelogin.presenter;

import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.LoginResultBean;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.login.phonelogin.view.PhoneLoginView;

import io.reactivex.disposables.Disposable;

public class PhoneRegisterPresenter extends BasePresenter<PhoneLoginView> {

    public void sendCode(String phone) {
        // Unlike register and login, this forwards the result whatever its code. The view's
        // onSubmitResult checks it and starts the countdown only on success.
        UserApi.sendSmsCode(phone).compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> voidJiuResult) {
                        getView().onSubmitResult(voidJiuResult);
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onError(message);
                    }
                });

    }


  public void register(String phone, String code, String password) {

        UserApi.register(phone, code, password).compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> res) {
                        // A success code calls onCodeSent with the server message. The fragment's
                        // handler for that continues by calling login, so the chain only advances
                        // on success.
                        if (res.getRes().code == AppConstants.SUCCESS_CODE) {
                            getView().onCodeSent(res.getRes().message);
                        } else {
                            getView().onError(res.getRes().message);
                        }
                    }

                    @Override
                    public void handleError(String message) {
                      getView().onError(message);
                    }
                });

    }




    public void login(String phone, String password) {


        UserApi.login(phone, password).compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<LoginResultBean>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(LoginResultBean res) {


                        // userId arrives as a string and is parsed to an int before the profile
                        // request. For example, "1024" becomes 1024, while non-numeric text makes
                        // Integer.parseInt throw NumberFormatException.
                        if (AppConstants.SUCCESS_CODE == res.getRes().getCode()) {
                            // 获取登录信息


                           getUserInfo(Integer.parseInt(res.getRes().getData().getUserId()));


                        } else {
                          getView().onError(res.getRes().getMessage());
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onError(message);
                    }
                });

    }

    /**
     * 获取用户信息
     *
     * @param user_id userid
     */
    public  void getUserInfo(int user_id) {
        // The profile is passed to onNewUserInfo without a code check. The view reads
        // getRes().getData() from it directly.
        UserApi.getUserInfo(user_id).compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<NewUserInfoBean>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(NewUserInfoBean data) {

                        getView().onNewUserInfo(data);

                    }

                    @Override
                    public void handleError(String message) {
                        getView().onError(message);
                    }
                });

    }


}
