/*
 * Loads a book's bookmarks for the signed-in user and deletes single bookmarks, pushing results to
 * a BookmarkView. Both requests go through RxSchedulers.applySchedulers, and each Disposable is
 * added to BasePresenter's compositeDisposable so it can be cleared with the presenter. Without a
 * user, loading skips the network entirely.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex.bookmark;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.BookApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.BookmarksBean;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.f.dao.UserManager;

public class BookmarkPresenter extends BasePresenter<BookmarkView> {

    public void loadBookmarks(int bookId) {
        // A guest gets showBookmarks(null), so the view must treat null as an empty list.
        if (!UserManager.getInstance().hasUser()) {
            getView().showBookmarks(null);
            return;
        }
        BookApi.fetchBookmarks(bookId, UserManager.getInstance().getUser().user_id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<BookmarksBean>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        // Tracking the subscription lets it be disposed with the presenter; the
                        // super call keeps SimpleObserver's own subscribe handling.
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(BookmarksBean bookmarks) {
                        getView().showBookmarks(bookmarks);
                    }

                    // Load errors leave the loading state for the view's retry state.
                    @Override
                    public void handleError(String errMsg) {
                        getView().onError(errMsg);
                    }
                });
    }

    /**
     * bookmarkId is carried through so the view can remove that row once the delete succeeds.
     */
    public void deleteBookmark(final int bookmarkId) {
        // Precondition: a user must be signed in, since getUser() is read here without the hasUser
        // check that loadBookmarks makes.
        BookApi.deleteBookmark(UserManager.getInstance().getUser().user_id, bookmarkId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<Void> result) {
                        // Success means the response code equals AppConstants.SUCCESS_CODE; the
                        // server message and bookmarkId reach the view in both outcomes.
                        getView().showDeleteResult(result.getRes().code == AppConstants.SUCCESS_CODE, result.getRes().message, bookmarkId);
                    }

                    @Override
                    public void handleError(String errMsg) {

                    }
                });
    }
}
