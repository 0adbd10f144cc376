/*
 * Loads the price tip for a single chapter behind a loading view and hands it to the view with the
 * chapter's position and name. The public loading flag blocks repeat calls. Within this class it
 * is only ever set to true, so a caller must clear it through setLoading before another load can
 * start.
 */
package com.mirotro.academy.ui.read.dialog.subscribe;

import com.mirotro.academy.api.PurchaseApi;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.SubscribeTipsBean;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.read.dialog.callback.SubscribeDialogCallback;
import com.youth.xframe.widget.loadingview.XLoadingView;
import io.reactivex.disposables.Disposable;

public class SingleSubscribePresenter extends BasePresenter<SubscribeDialogCallback> {

    /**
     * Read only by the check at the top of loadSubscribeTips.
     */
    public boolean loading;

    public void loadSubscribeTips(final XLoadingView loadingView, final int position, int bookId, int chapterId,
                                  final String chapterName) {
        if (loading) {
            return;
        }
        setLoading(true);
        loadingView.showLoading();
        PurchaseApi.fetchSubscribeTipsForChapter(bookId, chapterId)
                .compose(RxSchedulers.<JiuResult<SubscribeTipsBean>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<SubscribeTipsBean>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<SubscribeTipsBean> subscribeTipsBeanJiuResult) {
                        // Content is shown again on both the data and the error path. The view
                        // receives the raw tips data with the position and name it asked for.
                        loadingView.showContent();
                        getView().onSubscribeTips(position, chapterName, subscribeTipsBeanJiuResult.getRes().data);
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onMessage(message);
                        loadingView.showContent();
                    }
                });

    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
