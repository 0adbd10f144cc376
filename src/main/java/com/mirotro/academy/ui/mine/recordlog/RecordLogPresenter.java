/*
 * Fetches the reward log of the user held by UserManager and hands the list, or the error message,
 * to the attached RecordLogView.
 */
package com.mirotro.academy.ui.mine.recordlog;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.RewardLogBean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;

import java.util.List;

public class RecordLogPresenter extends BasePresenter<RecordLogView> {

    public void loadRecords() {
        // The user is read again on every call, so each refresh or load-more sends a fresh request
        // for the whole log.
        UserApi.getRewardLogs(UserManager.getInstance().getUser().user_id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<RewardLogBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        // Adding the Disposable here means that disposing compositeDisposable
                        // cancels this request.
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<List<RewardLogBean>> jiuResult) {
                        // The view may already be gone when the response arrives, and the null
                        // check then drops the result.
                        if (getView() != null)
                            getView().showRecords(jiuResult.getRes().data);
                    }

                    @Override
                    public void handleError(String msg) {
                        if (getView() != null)
                            getView().showError(msg);

                    }
                });
    }
}
