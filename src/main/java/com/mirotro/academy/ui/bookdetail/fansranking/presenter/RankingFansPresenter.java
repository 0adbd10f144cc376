/*
 * Holds the paging token, book id and category id for the fan ranking, and fetches one page per
 * loadData call. It hands each reply or error message to the view. refresh resets the token to 0.
 * After each reply the view writes the returned token back through setNextToken, so that value
 * drives the next page.
 */
package com.mirotro.academy.ui.bookdetail.fansranking.presenter;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.BookApi;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.FanRankingean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.bookdetail.fansranking.view.RankingFansView;

public class RankingFansPresenter extends BasePresenter<RankingFansView> {

    /**
     * 0 means the next request asks for the first page.
     */
    private int nextToken;
    private int bookId;
    private int categoryId;

    public void setNextToken(int token) {
        nextToken = token;
    }

    public void setBookId(int id) {
        bookId = id;
    }

    public void setCateId(int id) {
        categoryId = id;
    }

    public void refresh() {
        // Resetting before the request makes the view treat the reply as a replacement list rather
        // than an append.
        nextToken = 0;
        loadData();
    }

    public void loadData() {
        // Logged out, user id 0 is sent, so the reply carries no rank of one's own.
        int userId = UserManager.getInstance().hasUser() ? UserManager.getInstance().getUser().user_id : 0;
        BookApi.fetchFanRanking( userId, bookId, categoryId,nextToken).compose(RxSchedulers.<JiuResult<FanRankingean>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<FanRankingean>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        // The subscription is kept in compositeDisposable together with the
                        // presenter's other subscriptions.
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<FanRankingean> nextData) {
                        getView().showRanking(nextData);
                    }

                    @Override
                    public void handleError(String errorMsg) {
                        getView().onError(errorMsg);
                    }
                });
    }

    public int getNextToken() {
        return nextToken;
    }


}
