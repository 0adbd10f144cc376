/*
 * Fetches a book's per-chapter comment entries page by page for a ChapterFrandsView. refresh sets
 * the nextToken cursor to zero, and loadChapterComments sends whatever cursor is current. The view
 * writes the token from each response back with setNextToken, so a later call asks for the next
 * page only after the previous response has updated the cursor.
 */
package com.mirotro.academy.ui.mine.bookfrends.b;

import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.CommentsByChapterBean;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.mine.bookfrends.c.ChapterFrandsView;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.api.BookApi;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 章节评论层p
 */
public class ChapterFrandsPresenter extends BasePresenter<ChapterFrandsView> {

    /**
     * Paging cursor, where 0 is the first page. The view writes it after each response through
     * setNextToken.
     */
    private int nextToken;



    public void setNextToken(int nextToken) {
        this.nextToken = nextToken;
    }

    public int getNextToken() {
        return nextToken;
    }
    public void refresh(int bookId){
        // Zeroed first because the view's replace-or-append decision reads this value when the
        // response arrives.
        nextToken=0;
        loadChapterComments(bookId);
    }
    public void loadChapterComments(int bookId){
        BookApi.fetchBookChapterComments(bookId,nextToken)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<CommentsByChapterBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        // Kept in compositeDisposable so that disposing the composite cancels this
                        // fetch.
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<List<CommentsByChapterBean>> bookJiuResult) {
                        getView().showChapterComments(bookJiuResult);
                    }

                    @Override
                    public void handleError(String error) {
                        getView().onError(error);
                    }
                });

    }
}
