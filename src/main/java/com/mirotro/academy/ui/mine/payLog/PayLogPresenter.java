/*
 * Loads recharge log pages for the logged-in user and hands each result or error message to the
 * attached PayLogView. The page field is shared with the view: refresh resets it to 0, loadPage
 * sends it, and the view advances it with setPage after showing a result.
 */
package com.mirotro.academy.ui.mine.payLog;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.RechargeLogBean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;

import java.util.List;

public class PayLogPresenter extends BasePresenter<PayLogView> {

    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void refresh() {
        page = 0;
        loadPage();
    }

    /**
     * Reads user_id from UserManager's current user, so a user must be logged in. The page is not
     * changed here.
     */
    public void loadPage() {
        UserApi.getRechargeLogs(UserManager.getInstance().getUser().user_id, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<RechargeLogBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        // Adding the subscription to the inherited compositeDisposable lets the
                        // presenter dispose of it along with the others.
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<RechargeLogBean>> jiuResult) {
                        getView().showLogs(jiuResult);
                    }

                    @Override
                    public void handleError(String errorMsg) {
                        getView().showError(errorMsg);
                    }
                });
    }
}
