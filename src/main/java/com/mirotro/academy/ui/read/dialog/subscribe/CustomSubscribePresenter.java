/*
 * Buys one chapter at a time for a download dialog, in a reported form and a quiet form that share
 * the same steps. subscribingChapterId acts as a busy guard: a call that finds it at 0 or more
 * returns at once. It is released when a purchase fails, or when the balance reload that follows a
 * success finishes. A success appends the chapter id to the shared subscribe cache, stores the
 * book's autoSubscribe flag, reloads the coin balance into the local user record and posts a
 * MineEevent. Only the reported form calls the view.
 */
package com.mirotro.academy.ui.read.dialog.subscribe;

import android.content.ContentValues;

import com.network.core.rxbus.RxBus;
import com.mirotro.academy.api.PurchaseApi;
import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.UserSurplus;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.read.data.SubscribeList;
import com.mirotro.academy.ui.read.dialog.callback.DownloadDialogCallback;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.utils.OkLogger;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CustomSubscribePresenter extends BasePresenter<DownloadDialogCallback> {

    // -1 while no purchase is running
    private int subscribingChapterId = -1;

    /**
     * Buys chapterId and reports the result against the dialog position. buyNextChapter is only
     * passed through to the view.
     */
    public void subscribeChapter(final int position, final long userId,
                                 final int bookId, final int chapterId, final boolean autoSubscribe, final boolean buyNextChapter) {
        // Any value of 0 or more means a purchase is running, so a second call is dropped with no
        // callback. Because the position is what gets stored, a negative position leaves the guard
        // open.
        if (subscribingChapterId >= 0) {
            return;
        }
        subscribingChapterId = position;
        OkLogger.d("自定订阅"+subscribingChapterId);
        PurchaseApi.purchaseChapter(userId, bookId, chapterId)
                .compose(RxSchedulers.<JiuResult<Void>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<Void> voidJiuResult) {
                        int code = voidJiuResult.getRes().code;
                        final String msg = voidJiuResult.getRes().message;
                        if (code == AppConstants.SUCCESS_CODE) {
                            List<Integer> ids = new ArrayList<>();
                            ids.add(chapterId);
                            // The chapter is cached before the balance request, so it reads as
                            // bought even if that request fails.
                            cacheSubscribedChapters(userId, bookId, ids, false);
                            updateAutoSubscribe(bookId, autoSubscribe);
                            // The guard stays set until this balance reload finishes, so it covers
                            // the whole purchase.
                            refreshBalanceAndShow(position);
                        } else {
                            subscribingChapterId = -1;
                            // A final argument of false marks a rejected purchase; the error path
                            // below passes true for a request that failed outright.
                            getView().onDownloadRequested(position, bookId, chapterId, buyNextChapter, msg, false);
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        subscribingChapterId = -1;
                        getView().onDownloadRequested(position, bookId, chapterId, buyNextChapter, message, true);
                    }
                });
    }

    /**
     * Same steps as subscribeChapter but with no view callback; every failure only releases the
     * guard.
     */
    public void subscribeChapterQuietly(final int position, final long userId,
                                        final int bookId, final int chapterId, final boolean autoSubscribe,
                                        final boolean buyNextChapter) {
        if (subscribingChapterId >= 0) {
            return;
        }
        subscribingChapterId = position;
        OkLogger.d("自定订阅"+subscribingChapterId);
        PurchaseApi.purchaseChapter(userId, bookId, chapterId)
                .compose(RxSchedulers.<JiuResult<Void>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<Void> voidJiuResult) {
                        int code = voidJiuResult.getRes().code;
                        if (code == AppConstants.SUCCESS_CODE) {
                            List<Integer> ids = new ArrayList<>();
                            ids.add(chapterId);
                            cacheSubscribedChapters(userId, bookId, ids, false);
                            updateAutoSubscribe(bookId, autoSubscribe);
                            // refreshBalance releases the guard and posts the event but never
                            // touches the view.
                            refreshBalance();
                        } else {
                            subscribingChapterId = -1;
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        subscribingChapterId = -1;
                    }
                });
    }

    /**
     * Stores 1 or 0 in the autoSubscribe column of every book row whose book_id matches.
     */
    private void updateAutoSubscribe(int bookId, boolean autoSubscribe) {
        ContentValues values = new ContentValues();
        values.put("autoSubscribe", autoSubscribe ? 1 : 0);
        BookDao.getInstance().update(values, "book_id =?", new String[]{String.valueOf(bookId)});
    }

    /**
     * Same cache update as the batch presenter and the same key format, plus a fresh entry when
     * none is stored.
     */
    private void cacheSubscribedChapters(long userId, int bookId, List<Integer> newIds, boolean autoSubscribe) {
        String key = String.format("%S_BOOK_LOCAL_SUBSCRIBE_CHAPTES_%s", userId, bookId);
        CacheEntity<SubscribeList> entry = CacheManager.getInstance().get(key, SubscribeList.class);
        if (entry == null) {
            entry = new CacheEntity<>();
        }
        SubscribeList cached = entry.getData();
        if (cached == null) {
            cached = new SubscribeList();
            entry.setData(cached);
        }
        List<Integer> chapterIds = cached.getChapter_ids();
        if (chapterIds == null) {
            chapterIds = new ArrayList<>();
            cached.setChapter_ids(chapterIds);
        }
        // If the entry holds [3, 4] and chapter 7 is bought, it becomes [3, 4, 7]; an id that is
        // already present is added again.
        chapterIds.addAll(newIds);
        CacheManager.getInstance().replace(key, entry);
    }

    /**
     * Releases the guard whichever way the balance request ends; on data it also stores the
     * balance.
     */
    private void refreshBalance() {
        UserApi.getUserSurplus(UserManager.getInstance().getUser().getUser_id())
                .compose(RxSchedulers.<JiuResult<UserSurplus>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<UserSurplus>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<UserSurplus> userSurplusJiuResult) {
                        subscribingChapterId = -1;
                        updateCoinBalance(userSurplusJiuResult.getRes().data);
                    }

                    @Override
                    public void handleError(String message) {
                        subscribingChapterId = -1;
                    }
                });
    }

    /**
     * Like refreshBalance, but a failure is shown through onMessage and a success ends in
     * onChapterSelected for the position.
     */
    private void refreshBalanceAndShow(final int position) {
        UserApi.getUserSurplus(UserManager.getInstance().getUser().getUser_id())
                .compose(RxSchedulers.<JiuResult<UserSurplus>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<UserSurplus>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<UserSurplus> userSurplusJiuResult) {
                        subscribingChapterId = -1;
                        updateCoinBalanceAndShow(userSurplusJiuResult.getRes().data, position);
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onMessage(message);
                        subscribingChapterId = -1;
                    }
                });
    }

    private void updateCoinBalance(UserSurplus userSurplus) {
        // Any exception from the local write is swallowed, so the event below is posted even when
        // the balance was not stored.
        try {
            long userId = UserManager.getInstance().getUser().getUser_id();
            ContentValues cv = new ContentValues();
            cv.put("coin", userSurplus.getBalance());
            UserManager.getInstance().updateUserById(cv, userId);
        } catch (Exception e) {
        }
        RxBus.getInstance().postSticky(new MineEevent());
    }

    private void updateCoinBalanceAndShow(UserSurplus userSurplus, int position) {
        try {
            long userId = UserManager.getInstance().getUser().getUser_id();
            ContentValues cv = new ContentValues();
            cv.put("coin", userSurplus.getBalance());
            UserManager.getInstance().updateUserById(cv, userId);
        } catch (Exception e) {
        }
        // The view is told after the write attempt, whether or not that attempt succeeded.
        getView().onChapterSelected(position);
        RxBus.getInstance().postSticky(new MineEevent());
    }
}
