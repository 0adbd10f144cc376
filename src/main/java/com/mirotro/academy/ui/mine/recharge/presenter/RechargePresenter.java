/*
 * Starts recharge orders and loads UserSurplus data, passing each result to a RechargeView. Every
 * request is composed with RxSchedulers.applySchedulers. Its Disposable is added to the shared
 * compositeDisposable on subscribe, and its failure goes to onError with the message. Type "1"
 * uses a separate request and view callback from all other types.
 */
package com.mirotro.academy.ui.mine.recharge.presenter;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.OrderBean;
import com.mirotro.academy.model.pojo.UserSurplus;
import com.mirotro.academy.model.pojo.WechatPayBean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.mine.recharge.view.RechargeView;

public class RechargePresenter extends BasePresenter<RechargeView> {

    /**
     * type is compared as a string. Only exactly "1" takes the createWechatPay request, and any
     * other value, including null, goes to createOrder. user_id and money are passed through
     * unchanged.
     */
    public void createOrder(String user_id, String money, String type) {
        if ("1".equals(type)) {
            // 微信
            UserApi.createWechatPay(user_id, money, type)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new SimpleObserver<WechatPayBean>() {
                        @Override
                        public void handleSubscribe(Disposable d) {
                            // Registering the Disposable here means that disposing
                            // compositeDisposable also cancels this request.
                            compositeDisposable.add(d);
                            super.handleSubscribe(d);
                        }

                        @Override
                        public void handleData(WechatPayBean data) {
                            // A null response leads to no view call at all, so the view hears
                            // neither success nor error.
                            if (data != null) {
                                getView().showWechatPay(data);
                            }
                        }

                        @Override
                        public void handleError(String msg) {
                            getView().onError(msg);
                        }
                    });
        } else {
            UserApi.createOrder(user_id, money, type).compose(RxSchedulers.applySchedulers())
                    .subscribe(new SimpleObserver<OrderBean>() {
                        @Override
                        public void handleSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                            super.handleSubscribe(d);
                        }

                        @Override
                        public void handleData(OrderBean data) {
                            if (data != null) {
                                getView().showOrder(data);
                            }
                        }

                        @Override
                        public void handleError(String msg) {
                            getView().onError(msg);
                        }
                    });
        }
    }

    public void loadUserSurplus(int user_id) {
        UserApi.getUserSurplus(user_id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<UserSurplus>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<UserSurplus> result) {
                        // Unwraps the payload from getRes(); a null data value is passed to
                        // showUserSurplus as it is.
                        UserSurplus data = result.getRes().data;
                        getView().showUserSurplus(data);
                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });
    }
}
