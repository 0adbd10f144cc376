/*
 * Fetches a book's author-said posts page by page for an AuthorFrandsView, using a cursor held in
 * nextToken. refresh zeroes the cursor and then fetches. The view reads the cursor to tell a first
 * page from a later one, then stores the token the response returns, so the next loadAuthorSaid
 * asks for the following page.
 */
package com.mirotro.academy.ui.mine.bookfrends.b;

import com.mirotro.academy.model.jiuhuai.AuthorSaidBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.mine.bookfrends.c.AuthorFrandsView;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.api.BookApi;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 *
 * 作者说层p
 */
public class AuthorFrandsPresenter extends BasePresenter<AuthorFrandsView> {

    /**
     * Paging cursor sent with each request, where 0 means the first page. Only the view moves it
     * forward, from the nextToken in each response.
     */
    private int nextToken;



    public void refresh(int bookId){
        // Reset before the fetch, because the view checks getNextToken() == 0 when the response
        // arrives to decide whether to replace the list or append to it.
        nextToken=0;
        loadAuthorSaid(bookId);
    }

    public void setNextToken(int nextToken) {
        this.nextToken = nextToken;
    }

    public int getNextToken() {
        return nextToken;
    }

    public void loadAuthorSaid(int bookId){
        BookApi.fetchAuthorSaid(bookId,nextToken)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<AuthorSaidBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        // Added to the shared compositeDisposable, so disposing that composite
                        // also cancels this request.
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<List<AuthorSaidBean>> bookJiuResult) {
                        getView().showAuthorSaid(bookJiuResult);
                    }

                    @Override
                    public void handleError(String error) {
                        getView().onError(error);
                    }
                });

    }
}
