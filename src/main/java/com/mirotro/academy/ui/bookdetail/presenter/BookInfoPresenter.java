/*
 * Loads a book detail page as a chain of requests: book info, then author info, then the latest
 * comments, then recommended books. Each step starts the next from its success callback. The
 * author and comment steps also start the recommendations when they fail, so recommendations load
 * whenever book info arrives. The loaded book is cached in bookInfo, which the comment step and
 * getBookInfo read. Every Disposable goes into BasePresenter's compositeDisposable.
 */
package com.mirotro.academy.ui.bookdetail.presenter;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.BookApi;
import com.mirotro.academy.api.BookApi2;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;
import com.mirotro.academy.model.pojo.ResultCommentInfo;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.bookdetail.view.BookDetailView;

import java.util.List;

public class BookInfoPresenter extends BasePresenter<BookDetailView> {
    /**
     * Null until loadBookInfo succeeds; afterwards holds the response's res.data.
     */
    private JiuBookBean bookInfo;

    /**
     * Last step of the chain, and also callable alone; a failure here reaches the view through
     * showError.
     */
    public void loadRecommendBooks() {
        BookApi2.getRecommendBooks()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> recs) {
                        getView().showBookList(recs);
                    }

                    @Override
                    public void handleError(String errMsg) {
                        getView().showError(errMsg);
                    }
                });
    }

    /**
     * Returns null before the first successful loadBookInfo.
     */
    public JiuBookBean getBookInfo() {
        return bookInfo;
    }

    public void loadBookInfo(int bookId) {
        BookApi.fetchBookInfo(bookId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<JiuBookBean>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<JiuBookBean> books) {
                        // Expects res and data in the response, since getAuthorId and getFanCount
                        // are read from the result next.
                        bookInfo = books.getRes().data;
                        getView().showBook(bookInfo);
                        // The book's fan count travels with the author request because it is
                        // written onto the author data when that arrives.
                        loadAuthorInfo(bookInfo.getAuthorId(), bookInfo.getFanCount());
                    }

                    @Override
                    public void handleError(String errMsg) {
                        getView().showError(errMsg);
                    }
                });
    }

    private void loadAuthorInfo(int authorId, int fansNum) {
        BookApi.fetchAuthorInfo(authorId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<ResultAuthorInfo>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(ResultAuthorInfo info) {
                        // Only when both res and data exist; for example, a book with fanCount 120
                        // makes the author data carry 120.
                        if (info.getRes() != null && info.getRes().getData() != null)
                            info.getRes().getData().setFanCount(fansNum);
                        // Comments are requested before the author is shown; bookInfo is read
                        // here, which relies on loadBookInfo having set it.
                        loadComments("latest", bookInfo.getId());
                        getView().showAuthor(info);
                    }

                    @Override
                    public void handleError(String errMsg) {

                        // An author failure skips comments but still loads recommendations.
                        loadRecommendBooks();
                    }
                });
    }

    private void loadComments(String filterType, int bookId) {
        // filterType is "latest" from its only caller; the third argument is passed as 0.
        BookApi.fetchCommentInfo(filterType, bookId, 0)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<ResultCommentInfo>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(ResultCommentInfo info) {
                        getView().showComments(info);
                        // Recommendations follow comments whether comments succeed or fail, so
                        // they are the last section loaded.
                        loadRecommendBooks();
                    }

                    @Override
                    public void handleError(String errMsg) {

                        loadRecommendBooks();
                    }
                });
    }

}
