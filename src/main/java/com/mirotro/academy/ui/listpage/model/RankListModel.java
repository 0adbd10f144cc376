package com.mirotro.academy.ui.listpage.model;

import com.mirotro.academy.api.BookApi2;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.listpage.callback.BookListCallback;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Loads a sorted ranking page by page. nextToken holds the continuation token, which the view
 * stores from each response and resets to 0 to start over.
 */
public class RankListModel extends BasePresenter<BookListCallback> {

    /**
     * Token 0 is sent until setNextToken is called.
     */
    int nextToken = 0;

    public int getNextToken() {
        return nextToken;
    }

    public void setNextToken(int nextToken) {
        this.nextToken = nextToken;
    }

    public void loadRankBooks(int sort) {

        BookApi2.getBooksBySort(sort, nextToken)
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
