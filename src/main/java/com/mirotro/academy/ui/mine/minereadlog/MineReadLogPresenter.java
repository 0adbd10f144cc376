/*
 * Loads reading records from the server page by page, and shelf book ids from the local database.
 * loadLocalBooks queries the shelf on the schedulers from RxSchedulers, hands the rows to the
 * view, then starts a reset load of records, so the ids are in place before the rows are drawn.
 * page holds the value sent with the next request: refresh resets it, and the view sets it from
 * each response's nextToken. Subscriptions go into the base presenter's compositeDisposable.
 */
package com.mirotro.academy.ui.mine.minereadlog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.model.jiuhuai.JiuRecordBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;

import java.util.List;

public class MineReadLogPresenter extends BasePresenter<MineReadLogView> {

    /**
     * 0 marks the first page; any other value comes from a server response.
     */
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
        // Resetting to 0 makes the view replace the list rather than append to it.
        if(reset) page = 0;

        UserApi.getReadRecords(userId, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuRecordBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        // The subscription is tracked here, and super keeps the base observer's
                        // own handling.
                        compositeDisposable.add(disposable);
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
        Observable.create((ObservableOnSubscribe<List<BookLocalTable>>) emitter -> {
            // Selects rows whose isCase is not 0, newest createTime first, and emits them as one
            // list.
            List<BookLocalTable> list = BookDao.getInstance().query(null, "isCase !=0", null, null, null, "createTime desc", null);
            emitter.onNext(list);
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<List<BookLocalTable>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query shows the same no-network state as a failed request.
                        getView().showLoadError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(List<BookLocalTable> tables) {
                        getView().showLocalBooks(tables);
                        // Starts page 0 of the records only after the shelf ids reach the view.
                        loadReadLogs(userId, true);
                    }
                });
    }
}
