package com.mirotro.academy.ui.login.presenter;

import b.c.a.l.d_2;

import c.b.p.b_2;

import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.model.pojo.LoginResultBean;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.model.pojo.QQloginBean;
import com.mirotro.academy.model.pojo.WXAccessTokenBean;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.login.view.LoginView;

/**
 * Drives password, QQ and WeChat login; each request adds its subscription to the shared composite
 * disposable so it can be disposed together with the presenter.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter() {
    }


    public void loginByPassword(String account,String password) {
        // Password login is two requests in sequence: on success the view is told first, then user
        // info is fetched by the returned user id.
        UserApi.login(account,password)
                .a(RxSchedulers.applySchedulers())
                .a(new SimpleObserver<LoginResultBean>() {
                    @Override
                    public void handleSubscribe(b_2 d) {
                        // Registered before the parent handler runs, so the request is already
                        // tracked when the subscription starts.
                        compositeDisposable.c(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(LoginResultBean listBaseResult) {
                        d_2.a(">>>>>>>>>>onNewLogin>>>msg>" + listBaseResult);
                        // A response can arrive normally but still carry a non-success code; that
                        // case goes to onError with the server message.
                        if (AppConstants.SUCCESS_CODE == listBaseResult.getRes().getCode()){
                            getView().onLoginSuccess(listBaseResult);
                            // The user id comes back as a string; a non-numeric value throws here
                            // after onLoginSuccess has already run.
                            fetchUserInfo(Integer.parseInt(listBaseResult.getRes().getData().getUserId()));
                        }else{
                            getView().onError( listBaseResult.getRes().getMessage());
                        }

                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });
    }

    public void loginByQQ(String access_token,String openID) {
        // Unlike the password path, no result code is checked and no user info fetch follows.
        UserApi.getQqUserInfo(access_token,openID)
                .a(RxSchedulers.applySchedulers())
                .a(new SimpleObserver<QQloginBean>() {
                    @Override
                    public void handleSubscribe(b_2 d) {
                        compositeDisposable.c(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(QQloginBean listBaseResult) {
                        d_2.a(">>>>>>>>>>getUserInfo>>>loginQQ>" + listBaseResult.toString());
                        getView().onQQLoginSuccess(listBaseResult);

                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });
    }

    public void loginByWeChat(String code) {
        // WeChat login is two requests: the code is exchanged for an openid and access token,
        // which then load user info.
        UserApi.getWxAccessToken(code)
                .a(RxSchedulers.applySchedulers())
                .a(new SimpleObserver<WXAccessTokenBean>() {
                    @Override
                    public void handleSubscribe(b_2 d) {
                        compositeDisposable.c(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(WXAccessTokenBean listBaseResult) {
                        d_2.a(">>>>>>>>>>getUserInfo>>>msg>");
                        // The data field is read without a code check; a failed exchange with no
                        // data would throw inside this handler.
                        WXAccessTokenBean.ResBean.DataBean data = listBaseResult.getRes().getData();
                        fetchUserInfoByToken(data.getOpenid(), data.getAccess_token());

                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });
    }


    /**
     * Also public so a caller can reload user info by id outside the login flow.
     */
    public void fetchUserInfo(int uid) {
        UserApi.getUserInfo(uid)
                .a(RxSchedulers.applySchedulers())
                .a(new SimpleObserver<NewUserInfoBean>() {
                    @Override
                    public void handleSubscribe(b_2 d) {
                        compositeDisposable.c(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(NewUserInfoBean listBaseResult) {
                        d_2.a(">>>>>>>>>>getUserInfo>>>msg>" + listBaseResult);
                        getView().onUserInfoLoaded(listBaseResult);

                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });
    }

    /**
     * The second step of WeChat login; its result goes to the same callback as a password login
     * user fetch.
     */
    public void fetchUserInfoByToken(String openid, String accessToken) {
        UserApi.getWechatUserInfo(openid, accessToken)
                .a(RxSchedulers.applySchedulers())
                .a(new SimpleObserver<NewUserInfoBean>() {
                    @Override
                    public void handleSubscribe(b_2 d) {
                        compositeDisposable.c(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(NewUserInfoBean listBaseResult) {
                        d_2.a(">>>>>>>>>>getUserInfo>>>msg>" + listBaseResult);
                        getView().onUserInfoLoaded(listBaseResult);

                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });
    }
}
