/*
 * Posts a comment for the logged-in user, either on a whole book or on one chapter, and reports
 * the outcome to RateView. Both methods follow the same path. The UserApi call runs through
 * RxSchedulers and its disposable is added to compositeDisposable. The response code then picks
 * showSuccess or onError, passing the server's message. A request that fails goes to onError with
 * the message SimpleObserver supplies.
 */
package com.mirotro.academy.ui.rate;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.rate.view.RateView;

/**
 * Sends book and chapter comments for the current user; a server code of 1000 counts as success,
 * anything else is shown as an error.
 */
public class RatePresenter extends BasePresenter<RateView> {
    /**
     * Reads user_id from getUser() without a null check, so UserManager is expected to hold a user
     * before this is called.
     */
    public void submitScore(String content, int bookId) {
        UserApi.postComment(UserManager.getInstance().getUser().user_id, content, bookId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        // Added before the base handling, so this request is tracked with the
                        // presenter's other subscriptions.
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<Void> bookDetail) {

                        // A reply that arrives with any other code is still delivered here, not to
                        // handleError, so failure messages from the server reach the view through
                        // onError.
                        if (bookDetail.getRes().code == AppConstants.SUCCESS_CODE) {
                            getView().showSuccess(bookDetail.getRes().message);
                        } else {
                            getView().onError(bookDetail.getRes().message);
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onError(message);
                    }
                });
    }

    /**
     * Same flow as submitScore but comments on one chapter of the book.
     */
    public void submitScoreDetail(String content, int bookId, int chapterId) {
        // Has the same logged-in precondition as submitScore; chapterId is passed with bookId to
        // postChapterComment.
        UserApi.postChapterComment(UserManager.getInstance().getUser().user_id, content, bookId, chapterId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<Void> bookDetail) {

                        if (bookDetail.getRes().code == AppConstants.SUCCESS_CODE) {
                            getView().showSuccess(bookDetail.getRes().message);
                        } else {
                            getView().onError(bookDetail.getRes().message);
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onError(message);
                    }
                });
    }
}
