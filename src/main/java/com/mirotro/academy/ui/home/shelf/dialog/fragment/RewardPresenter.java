/*
 * Sends the dialogs' reward, recommend and vote requests and loads the user's info, each through
 * the same RxJava pipeline. Every subscription is added to the inherited compositeDisposable as it
 * starts. The three send methods pass a reply to showResult only when its code equals the success
 * code. Otherwise the server's message, or a transport error message, goes to onError.
 * loadUserInfo hands any reply straight to showUserInfo.
 */
package com.mirotro.academy.ui.home.shelf.dialog.fragment;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.BookshelfApi;
import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;

/**
 * 打赏，投票，推荐
 */
public class RewardPresenter extends BasePresenter<RewardView> {

    /**
     * 发起打赏
     */
    public void reward(int userId, int bookId, int reward) {
        // Calls updateBookStatus; the reward parameter carries the amount chosen in RewardDialog.
        BookshelfApi.updateBookStatus(userId, bookId, reward)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        // Stores the subscription in the container shared by all four requests.
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> data) {
                        int code = data.getRes().code;
                        if (code == AppConstants.SUCCESS_CODE) {
                            getView().showResult(data);
                        } else {
                            getView().onError(data.getRes().message);
                        }
                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });

    }

    /**
     * 推荐
     */
    public void recommend(int userId, int bookId, int reward) {
        // Here the reward parameter holds the vote count chosen in RecommendDialog, or the commend
        // number when the last option is picked.
        BookshelfApi.recommendBooks(userId, bookId, reward)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> data) {
                        int code = data.getRes().code;
                        if (code == AppConstants.SUCCESS_CODE) {
                            getView().showResult(data);
                        } else {
                            getView().onError(data.getRes().message);
                        }
                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });

    }


    /**
     * 投票
     */
    public void vote(int userId, int bookId, int reward) {
        // Uses setBookStatus; the count comes from VoteDialog, whose last option sends the value
        // read from getYuepiaoNumber.
        BookshelfApi.setBookStatus(userId, bookId, reward)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> data) {
                        int code = data.getRes().code;
                        if (code == AppConstants.SUCCESS_CODE) {
                            getView().showResult(data);
                        } else {
                            getView().onError(data.getRes().message);
                        }
                    }

                    @Override
                    public void handleError(String msg) {
                        getView().onError(msg);
                    }
                });
    }

    /**
     * 加载用户 信息
     */
    public void loadUserInfo(int user_id) {
        UserApi.getUserInfo(user_id).compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<NewUserInfoBean>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(NewUserInfoBean data) {
                        // No code check is made, unlike the send methods; each dialog then reads
                        // data.getRes().getData() directly.
                        getView().showUserInfo(data);
                    }

                    @Override
                    public void handleError(String msg) {
                        // A failed load reaches the same onError as a failed send, so each dialog
                        // handles it as its own error: RewardDialog closes and VoteDialog appends
                        // its hint.
                        getView().onError(msg);
                    }
                });
    }

}
