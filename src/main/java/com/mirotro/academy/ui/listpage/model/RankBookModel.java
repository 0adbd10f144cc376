/*
 * Loads pages of books for a BookResultCallback view from four endpoints: a month's ranking, a
 * sorted ranking and two category listings. All four send the stored continuation token and
 * category id, add their subscription to compositeDisposable and report to the same onBooksLoaded
 * or onError, so the view cannot tell which load produced a response. The view owns the paging: it
 * reads the token to decide whether to replace or append, stores the server's next token and
 * resets it to 0 to start over, as LastRankFragment does.
 */
package com.mirotro.academy.ui.listpage.model;

import com.mirotro.academy.api.BookApi2;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.listpage.callback.BookResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RankBookModel extends BasePresenter<BookResultCallback> {

    /**
     * Starts at 0, and every load sends it unchanged because no method here advances it.
     */
    private int continuationToken;
    /**
     * Stays 0 until setCateId; LastRankFragment sets it from its arguments before any load.
     */
    private int cateId;

    public int getContinuationToken() {
        return continuationToken;
    }

    public void setContinuationToken(int continuationToken) {
        this.continuationToken = continuationToken;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    /**
     * Sends the year, month, token and category id. LastRankFragment uses it for its first load,
     * refresh, retry and load-more.
     */
    public void loadRankBooks(int year, int month) {
        BookApi2.getRankBooksByMonth(year, month, continuationToken, cateId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> data) {
                        getView().onBooksLoaded(data);
                    }

                    @Override
                    public void handleError(String err) {
                        getView().onError(err);
                    }
                });
    }


    /**
     * Uses getBooksByCate with the same token and category, without a year or month.
     */
    public void loadNextPage() {

        BookApi2.getBooksByCate(continuationToken, cateId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> data) {
                        getView().onBooksLoaded(data);
                    }

                    @Override
                    public void handleError(String err) {
                        getView().onError(err);
                    }
                });
    }

    /**
     * Sends the sort value first, then the token and category id.
     */
    public void loadRankPage(int sort) {
        BookApi2.getRankBooks(sort, continuationToken, cateId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> data) {
                        getView().onBooksLoaded(data);
                    }

                    @Override
                    public void handleError(String err) {
                        getView().onError(err);
                    }
                });
    }

    /**
     * Sends the stored token like the other loads, so it fetches page one only after the token has
     * been reset to 0.
     */
    public void loadFirstPage() {
        BookApi2.getCategoryBooks(continuationToken, cateId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> data) {
                        getView().onBooksLoaded(data);
                    }

                    @Override
                    public void handleError(String err) {
                        getView().onError(err);
                    }
                });
    }
}
