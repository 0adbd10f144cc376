/*
 * Drives the author screen by sending BookApi requests and handing each result or error message to
 * the attached AuthorView. Every request is switched through RxSchedulers.applySchedulers, and its
 * Disposable is added to the inherited compositeDisposable, so disposing that composite cancels
 * whatever is still pending. Loads are chained: a successful profile load starts the book-list
 * load, and a follow result reloads the profile and, through it, the books. Block and unfollow
 * report success only when the response code equals AppConstants.SUCCESS_CODE, and they pass the
 * server message either way.
 */
package com.mirotro.academy.ui.bookdetail.author.presenter;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.BookApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.bookdetail.author.view.AuthorView;

import java.util.List;

public class AuthorPresenter extends BasePresenter<AuthorView> {

    /**
     * Fetches the profile first, then starts loadAuthorBooks only from the success callback, so
     * the book list is never requested before the profile arrives. If the profile request fails,
     * the book list stays unloaded.
     */
    private void loadAuthorInfo(final int authorId) {

        BookApi.fetchAuthorInfo(authorId)
                .compose(RxSchedulers.<ResultAuthorInfo>applySchedulers())
                .subscribe(new SimpleObserver<ResultAuthorInfo>() {

                    @Override
                    public void handleSubscribe(Disposable d) {
                        // Adding the Disposable before calling super means that disposing
                        // compositeDisposable also cancels this request.
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(ResultAuthorInfo authorInfo) {
                        getView().showAuthorInfo(authorInfo);
                        // authorId is the final parameter captured by this callback, so the book
                        // request uses the same id as the profile request.
                        loadAuthorBooks(authorId);

                    }

                    @Override
                    public void handleError(String errorMsg) {
                        // Transport or parsing failures arrive here as a message string, and the
                        // view decides how to show it.
                        getView().onError(errorMsg);
                    }
                });
    }

    /**
     * 关注作者
     */
    public void followAuthor(final int authorId) {
        // A guest sends no follow request at all; the profile and book list are simply reloaded.
        if (!UserManager.getInstance().hasUser()) {
            loadAuthorInfo(authorId);
            return;
        }
        // The follow request pairs the current user's user_id with the author id.
        BookApi.followAuthor(UserManager.getInstance().getUser().user_id, authorId)
                .compose(RxSchedulers.<JiuResult<Void>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> booksResultBean) {
                        int code = booksResultBean.getRes().code;
                        // Follow state is shown as true only when the response code is exactly
                        // 1011; every other code shows not-followed.
                        getView().setFollowState(code == 1011);
                        // Reloads the profile, and through it the book list, after the follow
                        // state has been set.
                        loadAuthorInfo(authorId);
                    }

                    @Override
                    public void handleError(String errorMsg) {
                        getView().onError(errorMsg);
                    }
                });
    }

    /**
     * Public so that callers can refresh the books alone. The whole JiuResult wrapper goes to the
     * view without any code check here.
     */
    public void loadAuthorBooks(int authorId) {
        BookApi.fetchAuthorBooks(authorId)
                .compose(RxSchedulers.<JiuResult<List<JiuBookBean>>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {

                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> listBookSort) {
                        getView().showAuthorBooks(listBookSort);
                    }

                    @Override
                    public void handleError(String errorMsg) {
                        getView().onError(errorMsg);
                    }
                });
    }
    /**
     * 屏蔽指定作者
     */
    public void blockAuthor(int authorId) {
        // Expects a logged-in user, since user_id is read straight from getUser().
        BookApi.unfollowAuthor(UserManager.getInstance().getUser().user_id, authorId)
                .compose(RxSchedulers.<JiuResult<Void>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> booksResultBean) {

                        int code = booksResultBean.getRes().code;
                        String message = booksResultBean.getRes().message;
                        // A non-success code is sent to onError with the server's own message
                        // rather than a transport error string.
                        if (code == AppConstants.SUCCESS_CODE) {
                            getView().onBlockSuccess(message);
                        } else {
                            getView().onError(message);
                        }
                    }

                    @Override
                    public void handleError(String errorMsg) {
                        getView().onError(errorMsg);
                    }
                });
    }
    /*
    取消关注作者
     */
    public void unfollowAuthor(int authorId) {
        // Expects a logged-in user, as blockAuthor does, because user_id is read from getUser().
        BookApi.cancelFollowAuthor(UserManager.getInstance().getUser().user_id, authorId)
                .compose(RxSchedulers.<JiuResult<Void>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> booksResultBean) {

                        int code = booksResultBean.getRes().code;
                        String message = booksResultBean.getRes().message;

                        // Only AppConstants.SUCCESS_CODE counts as unfollowed; any other code
                        // shows the server message as an error.
                        if (code == AppConstants.SUCCESS_CODE) {
                            getView().onUnfollowSuccess(message);
                        } else {
                            getView().onError(message);
                        }
                    }

                    @Override
                    public void handleError(String errorMsg) {
                        getView().onError(errorMsg);
                    }
                });
    }

}
