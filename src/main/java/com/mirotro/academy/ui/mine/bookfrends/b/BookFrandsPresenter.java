/*
 * Fetches a book's comments page by page for a BookFrandsView. refresh sets the nextToken cursor
 * to zero, and the view moves it forward from each response. loadComments and fetchComments both
 * request whatever page the cursor currently points at.
 */
package com.mirotro.academy.ui.mine.bookfrends.b;

import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.BookCommentBean;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.mine.bookfrends.c.BookFrandsView;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.api.BookApi;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 书评
 */
public class BookFrandsPresenter extends BasePresenter <BookFrandsView>{

    /**
     * Cursor sent with the comment request. 0 marks the first page, which the view replaces rather
     * than appends.
     */
    private int nextToken;

    public void loadComments(int bookId){
     fetchComments(bookId);
    }

    public void setNextToken(int nextToken) {
        this.nextToken = nextToken;
    }

    public int getNextToken() {
        return nextToken;
    }
    public void refresh(int bookId){
        // Reset before fetching so the view treats the response as a fresh first page.
        nextToken=0;
        loadComments(bookId);
    }

    public void fetchComments(int bookId) {
        BookApi.fetchBookComments(bookId,nextToken)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<BookCommentBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        // Tracked in compositeDisposable so that disposing the composite cancels
                        // this fetch.
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<List<BookCommentBean>> jiuBookBeanJiuResult) {
                        getView().showBookComments(jiuBookBeanJiuResult);
                    }

                    @Override
                    public void handleError(String error) {
                        getView().onError(error);
                    }
                });
    }
}
