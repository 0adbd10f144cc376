package com.mirotro.academy.ui.mine.minereadlog;

import c.b.g;
import c.b.i;
import c.b.l;
import c.b.p.b_2;

import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.data.account.BookDao;
import com.mirotro.academy.model.jiuhuai.JiuRecordBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;

import java.util.List;

/**
 * Loads local shelf ids and pages of server reading records; page holds the server's next token
 * between requests.
 */
public class MineReadLogPresenter extends BasePresenter<MineReadLogView> {

    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void refreshReadLogs(int userId) {
        loadReadLogs(userId, true);
    }

    public void loadReadLogs(int userId, boolean reset) {
        // A reset restarts from page 0, which the view takes as replace-list rather than append.
        if(reset) page = 0;

        UserApi.getReadRecords(userId, page)
                .a(RxSchedulers.applySchedulers())
                .a(new SimpleObserver<JiuResult<List<JiuRecordBean>>>() {
                    @Override
                    public void handleSubscribe(b_2 disposable) {
                        // Tracked so the presenter can cancel the request with its other
                        // subscriptions.
                        compositeDisposable.c(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuRecordBean>> result) {
                        getView().showReadLogs(result);
                    }

                    @Override
                    public void handleError(String errorMsg) {
                        getView().showLoadError(errorMsg);
                    }
                });
    }

    public void loadLocalBooks(int userId) {
        g.a((i<List<BookLocalTable>>) emitter -> {
            // Shelf books are local rows with isCase not 0, newest first.
            List<BookLocalTable> list = BookDao.getInstance().query(null, "isCase !=0", null, null, null, "createTime desc", null);
            // Emits once and never completes; onComplete stays unused.
            emitter.onNext(list);
        }).a(RxSchedulers.applySchedulers())
                .a(new l<List<BookLocalTable>>() {
                    @Override
                    public void onSubscribe(b_2 d) {
                        compositeDisposable.c(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showLoadError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(List<BookLocalTable> tables) {
                        getView().showLocalBooks(tables);
                        // Reading records are requested only after shelf ids are delivered,
                        // keeping row shelf state correct on first render.
                        loadReadLogs(userId, true);
                    }
                });
    }
}
