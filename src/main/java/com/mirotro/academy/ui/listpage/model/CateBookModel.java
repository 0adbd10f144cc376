/*
 * Loads a page of books by query for a BookCallback view. The caller builds HttpParams with its
 * own filters, and loadBooks adds the stored continuation token and category id before sending.
 * The result reaches onBooksLoaded or onError, and the subscription goes into compositeDisposable.
 */
package com.mirotro.academy.ui.listpage.model;

import com.mirotro.academy.api.BookApi2;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.listpage.callback.BookCallback;

import com.lzy.okgo.model.HttpParams;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CateBookModel extends BasePresenter<BookCallback> {

    /**
     * Starts at 0 and changes only through setContinuationToken.
     */
    private int continuationToken;
    private int cateId;

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setContinuationToken(int continuationToken) {
        this.continuationToken = continuationToken;
    }

    public int getContinuationToken() {
        return continuationToken;
    }

    public void loadBooks(HttpParams params) {
        // Writes these two keys into the caller's own params object instead of a copy.
        params.put("continuationToken", continuationToken);
        params.put("cateId", cateId);
        BookApi2.getBooksByQuery(params)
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
