/*
 * Runs the login flows against UserApi and reports each outcome to a LoginView. Every request goes
 * through RxSchedulers.applySchedulers, and its Disposable is added to compositeDisposable from
 * BasePresenter. Password and WeChat login each chain into a second request for the user's info,
 * so a successful flow ends in onUserInfoLoaded, while QQ login stops at onQQLoginSuccess. A
 * failed request, or a non-success code on the password or WeChat step, ends in onError.
 */
package com.mirotro.academy.ui.login.presenter;

import com.lzy.okgo.utils.OkLogger;

import io.reactivex.disposables.Disposable;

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

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter() {
    }


    /**
     * onLoginSuccess is called before the info request starts, so the view sees the login result
     * first and onUserInfoLoaded or onError afterwards.
     */
    public void loginByPassword(String account,String password) {
        UserApi.login(account,password)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<LoginResultBean>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        // Holding the Disposable lets the presenter cancel this request along with
                        // the others in compositeDisposable; every request below does the same.
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(LoginResultBean listBaseResult) {
                        OkLogger.e(">>>>>>>>>>onNewLogin>>>msg>" + listBaseResult);
                        if (AppConstants.SUCCESS_CODE == listBaseResult.getRes().getCode()){
                            getView().onLoginSuccess(listBaseResult);
                            // userId arrives as a string; Integer.parseInt turns "10234" into
                            // 10234 and throws NumberFormatException for anything that is not a
                            // plain decimal int.
                            fetchUserInfo(Integer.parseInt(listBaseResult.getRes().getData().getUserId()));
                        }else{
                            getView().onError( listBaseResult.getRes().getMessage());
                        }

                    }

                    @Override
                    public void handleError(String msg) {
                        // Network failures reach the view through the same onError as refused
                        // logins, as a message string.
                        getView().onError(msg);
                    }
                });
    }

    /**
     * No response code is checked here: whatever bean comes back goes to onQQLoginSuccess, and
     * only a request failure reaches onError.
     */
    public void loginByQQ(String access_token,String openID) {
        UserApi.getQqUserInfo(access_token,openID)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<QQloginBean>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(QQloginBean listBaseResult) {
                        OkLogger.e(">>>>>>>>>>getUserInfo>>>loginQQ>" + listBaseResult.toString());
                        getView().onQQLoginSuccess(listBaseResult);

                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });
    }

    /**
     * Exchanges the WeChat authorization code for an openid and access token, then hands both to
     * fetchUserInfoByToken.
     */
    public void loginByWeChat(String code) {
        UserApi.getWxAccessToken(code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<WXAccessTokenBean>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(WXAccessTokenBean listBaseResult) {
                        OkLogger.e(">>>>>>>>>>getUserInfo>>>msg>");
                        // A refused exchange carries no data; like the password path, it goes to
                        // onError with the server message.
                        if (AppConstants.SUCCESS_CODE == listBaseResult.getRes().getCode()) {
                            WXAccessTokenBean.ResBean.DataBean data = listBaseResult.getRes().getData();
                            fetchUserInfoByToken(data.getOpenid(), data.getAccess_token());
                        } else {
                            getView().onError(listBaseResult.getRes().getMessage());
                        }

                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });
    }


    /**
     * Shares onUserInfoLoaded with fetchUserInfoByToken, so the callback alone does not tell the
     * view which login path produced the info.
     */
    public void fetchUserInfo(int uid) {
        UserApi.getUserInfo(uid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<NewUserInfoBean>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(NewUserInfoBean listBaseResult) {
                        OkLogger.e(">>>>>>>>>>getUserInfo>>>msg>" + listBaseResult);
                        getView().onUserInfoLoaded(listBaseResult);

                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });
    }

    public void fetchUserInfoByToken(String openid, String accessToken) {
        UserApi.getWechatUserInfo(openid, accessToken)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<NewUserInfoBean>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(NewUserInfoBean listBaseResult) {
                        OkLogger.e(">>>>>>>>>>getUserInfo>>>msg>" + listBaseResult);
                        getView().onUserInfoLoaded(listBaseResult);

                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });
    }
}
