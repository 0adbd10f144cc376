/*
 * Loads a book's chapter list from a cached source and, for a signed-in user, follows it with a
 * request for the chapter ids that user has subscribed to. Both results reach the view together in
 * one showChapters call, so the view renders only after both requests finish. A guest gets null
 * ids. Either request failing ends in onError, and each Disposable is kept in compositeDisposable.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex.chapter;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.ChapterApi;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.read.data.SubscribeList;
import com.mirotro.academy.f.dao.UserManager;

import java.util.List;

public class ChapterListPresenter extends BasePresenter<ChapterListView> {

    public void loadChapters(int bookId) {
        ChapterApi.fetchCachedChapterList(bookId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<ChapterBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<ChapterBean>> result) {
                        // A null result is reported as an error with an empty message.
                        if (result != null) {
                            if (UserManager.getInstance().hasUser()) {
                                // The chapter list is held and passed along, so it is shown only
                                // once the subscription ids arrive.
                                loadChapterIds(UserManager.getInstance().getUser().user_id, bookId, result);
                            } else {
                                getView().showChapters(result, null);
                            }
                        } else {
                            getView().onError("");
                        }
                    }

                    @Override
                    public void handleError(String errMsg) {
                        getView().onError(errMsg);
                    }
                });
    }

    /**
     * Forwards result unchanged; callers supply the chapter list they already loaded.
     */
    public void loadChapterIds(int userId, int bookId, JiuResult<List<ChapterBean>> result) {
        ChapterApi.fetchSubscribedChapters(userId, bookId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<SubscribeList>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(SubscribeList data) {
                        // The subscribed ids are sent with the earlier chapter list, so the view
                        // receives both in one call.
                        getView().showChapters(result, data.getChapter_ids());
                    }

                    @Override
                    public void handleError(String errMsg) {
                        // A failed subscription lookup drops the already-loaded chapters and shows
                        // an error instead.
                        getView().onError(errMsg);
                    }
                });
    }
}
