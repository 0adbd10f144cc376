/*
 * Loads a book's details and its author's info for a BookDetailView as two independent requests.
 * Each request goes through the project's scheduler transformer and is tracked in the presenter's
 * compositeDisposable. The two calls share no state, so they can be made in either order, and each
 * result goes straight to its own view method.
 */
package com.mirotro.academy.ui.mine.bookfrends.b;

import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.mine.bookfrends.c.BookDetailView;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.api.BookApi;

import io.reactivex.disposables.Disposable;

public class BookDetailPresenter extends BasePresenter<BookDetailView> {




    public void loadBookDetail(int bookId){
        BookApi.fetchBookInfo(bookId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<JiuBookBean>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        // Registered in the composite so that disposing it cancels this request
                        // together with the presenter's other subscriptions.
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<JiuBookBean> bookJiuResult) {
                     // Unwraps the envelope: the view receives only the JiuBookBean from
                     // getRes().data, never the JiuResult itself.
                     getView().showBookDetail(bookJiuResult.getRes().data);
                    }

                    @Override
                    public void handleError(String error) {

                    }
                });
    }


    /**
     * Loads the book's author, for the fan count in the header.
     */
    public void onLoadMore(int authorId) {
        // Looks the author up by authorId rather than bookId, so the caller must already have the
        // author's id, for example from the loaded book detail.
        BookApi.fetchAuthorInfo(authorId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<ResultAuthorInfo>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(ResultAuthorInfo info) {
                        // Passes the whole ResultAuthorInfo through without unwrapping it.
                        getView().showAuthorInfo(info);
                    }

                    @Override
                    public void handleError(String error) {

                    }
                });
    }

}
