/*
 * Loads one page of books for a BookPageCallback view and picks one of two endpoints by a type
 * string. The view sets sex, type and the continuation token, then calls loadBooks. Each request
 * sends sex and the current token, adds its subscription to compositeDisposable and reports
 * through onPageLoaded or onError. The token changes only through setContinuationToken, so the
 * view must store it between pages.
 */
package com.mirotro.academy.ui.listpage.model;

import com.mirotro.academy.api.BookApi2;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.listpage.callback.BookPageCallback;

import com.lzy.okgo.model.HttpParams;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BookListModel extends BasePresenter<BookPageCallback> {

    /**
     * Starts as "free"; loadBooks recognises only "free" and "over".
     */
    String type = "free";

    /**
     * Sent with every request and stays 0 until the view sets it.
     */
    private int continuationToken;

    private int sex;

    /**
     * Sends the same parameters as requestFreeBooks, but to getBooksByParams.
     */
    private void requestOverBooks() {
        HttpParams params = new HttpParams();
        params.put("sex", sex);
        params.put("continuationToken", continuationToken);
        BookApi2.getBooksByParams(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> data) {
                        getView().onPageLoaded(data);
                    }

                    @Override
                    public void handleError(String err) {
                        getView().onError(err);
                    }
                });
    }

    private void requestFreeBooks() {
        HttpParams params = new HttpParams();
        params.put("sex", sex);
        params.put("continuationToken", continuationToken);
        BookApi2.getBooksByPage(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> data) {
                        getView().onPageLoaded(data);
                    }

                    @Override
                    public void handleError(String err) {
                        getView().onError(err);
                    }
                });
    }

    public void setContinuationToken(int continuationToken) {
        this.continuationToken = continuationToken;
    }


    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getContinuationToken() {
        return continuationToken;
    }

    /**
     * A type other than "free" or "over" sends no request, and the view gets no callback at all.
     */
    public void loadBooks() {
        if (type.equals("free")) {
            requestFreeBooks();
        } else if (type.equals("over")) {
            requestOverBooks();
        }
    }
}
