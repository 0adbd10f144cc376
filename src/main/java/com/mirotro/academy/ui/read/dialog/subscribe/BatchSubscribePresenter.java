/*
 * Drives a batch purchase dialog for one book. It loads the chapter list, keeps the VIP chapters
 * the user does not own yet, and asks the server for the price of the first 20, the first 100 and
 * all of them. The chain runs loadChapterList, then loadVipChapterIds, then loadPriceTips, which
 * stores the pending ids that loadPriceForCount and subscribeChapters later slice, so those two
 * need a finished price load first. A successful purchase appends the bought ids to the per-user,
 * per-book cache entry, reloads the coin balance into the local user record and passes the
 * server's message to the view.
 */
package com.mirotro.academy.ui.read.dialog.subscribe;

import android.content.ContentValues;

import com.mirotro.academy.api.ChapterApi;
import com.mirotro.academy.api.PurchaseApi;
import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.SubscribeTipsBean;
import com.mirotro.academy.model.pojo.UserSurplus;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.read.data.OffsetPair;
import com.mirotro.academy.ui.read.data.SubscribeList;
import com.mirotro.academy.ui.read.dialog.callback.ReaderDialogCallback;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.utils.OkLogger;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public class BatchSubscribePresenter extends BasePresenter<ReaderDialogCallback> {

    /**
     * Unsubscribed VIP chapter ids in chapter-list order, set by loadPriceTips. It is null until
     * that method has run, and every count-based call takes a prefix of it.
     */
    private List<Integer> pendingChapterIds;

    /**
     * Buys the first count pending chapters. count must lie between 0 and the list size or subList
     * throws; a count of 25 over 40 ids sends the ids at indexes 0 to 24.
     */
    public void subscribeChapters(final int bookId, final int count) {
        final int userId = UserManager.getInstance().getUser().user_id;
        // subList is a view of the stored list, so the ids bought here are exactly the ones later
        // appended to the cache.
        final List<Integer> chapterIds = pendingChapterIds.subList(0, count);
        PurchaseApi.purchaseChapters(userId, bookId, chapterIds)
                .compose(RxSchedulers.<JiuResult<Void>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        super.handleSubscribe(disposable);
                        // Adding the disposable to compositeDisposable ties the request to that
                        // shared container, so disposing the container cancels it.
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<Void> voidJiuResult) {
                        // Only the success code counts as a purchase. Any other code goes to
                        // onFailure with the server message and leaves the cache and balance
                        // untouched.
                        if (voidJiuResult.getRes().code == AppConstants.SUCCESS_CODE) {
                            // The cache is written before the balance request, so the chapters
                            // read as bought locally even if the balance reload fails.
                            cacheSubscribedChapters(userId, bookId, chapterIds);
                            loadBalanceAndNotify(voidJiuResult.getRes().message);
                        } else {
                            getView().onFailure(voidJiuResult.getRes().message);
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onFailure(message);
                    }
                });
    }

    private void cacheSubscribedChapters(long userId, int bookId, List<Integer> newIds) {
        // %S upper-cases the text of the user id, which leaves its digits unchanged.
        // CustomSubscribePresenter builds the same key, so both presenters write one shared entry
        // per user and book.
        String key = String.format("%S_BOOK_LOCAL_SUBSCRIBE_CHAPTES_%s", userId, bookId);
        CacheEntity<SubscribeList> entry = CacheManager.getInstance().get(key, SubscribeList.class);
        SubscribeList cached = entry.getData();
        // A missing list object or id list is created and attached to the entry, so the append
        // below always has a list to extend.
        if (cached == null) {
            cached = new SubscribeList();
            entry.setData(cached);
        }
        List<Integer> chapterIds = cached.getChapter_ids();
        if (chapterIds == null) {
            chapterIds = new ArrayList<>();
            cached.setChapter_ids(chapterIds);
        }
        // Ids are appended without a duplicate check, so buying an id that is already cached
        // stores it twice.
        chapterIds.addAll(newIds);
        // replace writes the whole entry back under the key; without it the changes above stay in
        // memory only.
        CacheManager.getInstance().replace(key, entry);
    }

    /**
     * Fetches the ids the user already owns for this book, derives from the chapter list the VIP
     * ids still to buy, and hands them to loadPriceTips.
     */
    private void loadVipChapterIds(final int bookId, final List<ChapterBean> chapterResults) {
        ChapterApi.fetchSubscribedChapters(UserManager.getInstance().getUser().user_id, bookId)
                .compose(RxSchedulers.<SubscribeList>applySchedulers())
                .subscribe(new SimpleObserver<SubscribeList>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(SubscribeList chapterIdsResult) {
                        List<Integer>  chapterIds = chapterIdsResult.getChapter_ids();
                        List<Integer>  chaptIds = new ArrayList<>();
                        String firstChapterName = null;
                        // Worked example: chapters A (free), B (VIP, id 5, already owned) and C
                        // (VIP, id 6) give the ids [6] and the name of B. The first VIP name is
                        // taken whether or not that chapter is owned.
                        for (ChapterBean chapterBean:chapterResults) {
                            List<ChapterBean.ChapterListBean> chapterList = chapterBean.getChapterList();
                            for (ChapterBean.ChapterListBean bean:chapterList) {
                                if (bean.getIsvip()!=0 && firstChapterName==null) {
                                    firstChapterName = bean.getChaptername();
                                }
                                // Any non-zero isvip counts as VIP. Kept ids follow list order,
                                // and that order decides which chapters the 20 and 100 prefixes
                                // cover.
                                if (bean.getIsvip()!=0 && !chapterIds.contains(bean.getId())){
                                    chaptIds.add(bean.getId());
                                }
                            }
                        }

                        loadPriceTips(bookId, chaptIds, firstChapterName);
                    }

                    @Override
                    public void handleError(String message) {
                        OkLogger.d("获取已订阅"+message);
                        // A failure to read owned chapters ends the chain, so no price load runs
                        // and pendingChapterIds keeps its earlier value.
                        getView().onFailure(message);
                    }
                });

    }

    /**
     * Entry point of the price chain. A null or empty chapter list ends it with no view callback
     * at all.
     */
    public void loadChapterList(final int bookId) {
        ChapterApi.fetchChapterList(bookId)
                .compose(RxSchedulers.<JiuResult<List<ChapterBean>>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<ChapterBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<ChapterBean>> listJiuResult) {
                        List<ChapterBean> chapterResults = listJiuResult.getRes().data;
                        if (chapterResults!=null && chapterResults.size()>0) {
                            loadVipChapterIds(bookId, chapterResults);
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onFailure(message);
                    }
                });
    }

    /**
     * Stores the ids first, then builds three price sources: one for the first 20 ids and one for
     * the first 100 when that many exist, and always one for the full list.
     */
    private void loadPriceTips(final int bookId, final List<Integer> chapterIds, final String firstVipName) {
        pendingChapterIds = chapterIds;

        // Too few chapters for an option: a placeholder tip with price -1 is used instead of a request
        Observable<JiuResult<SubscribeTipsBean>> twentyTips;
        if (chapterIds.size() >= 20) {
            twentyTips = requestSubscribePrice(bookId, chapterIds.subList(0, 20));
        } else {
            JiuResult result = new JiuResult();
            JiuResult.ResBean bean = new JiuResult.ResBean();
            bean.data = new SubscribeTipsBean();
            ((SubscribeTipsBean) bean.data).setJiuhuaibi(-1);
            result.setRes(bean);
            twentyTips = Observable.just(result);
        }

        // Worked example: 45 ids request prices for the first 20 and for all 45, while the 100
        // option gets the -1 placeholder, giving the pairs (20, p20), (100, -1), (45, p45).
        Observable<JiuResult<SubscribeTipsBean>> hundredTips;
        if (chapterIds.size() >= 100) {
            hundredTips = requestSubscribePrice(bookId, chapterIds.subList(0, 100));
        } else {
            JiuResult result = new JiuResult();
            JiuResult.ResBean bean = new JiuResult.ResBean();
            bean.data = new SubscribeTipsBean();
            ((SubscribeTipsBean) bean.data).setJiuhuaibi(-1);
            result.setRes(bean);
            hundredTips = Observable.just(result);
        }
        final int totalSize = chapterIds.size();
        Observable<JiuResult<SubscribeTipsBean>> maxTips = requestSubscribePrice(bookId, chapterIds);
        // Arguments arrive in zip order, so tip20, tip100 and tip match the three sources. Each
        // pair holds a chapter count and its price, and the last count is the full list size.
        Function3<JiuResult<SubscribeTipsBean>, JiuResult<SubscribeTipsBean>, JiuResult<SubscribeTipsBean>, List<OffsetPair>> combiner = new Function3<JiuResult<SubscribeTipsBean>, JiuResult<SubscribeTipsBean>, JiuResult<SubscribeTipsBean>, List<OffsetPair>>() {
            @Override
            public List<OffsetPair> apply(JiuResult<SubscribeTipsBean> tip20, JiuResult<SubscribeTipsBean> tip100, JiuResult<SubscribeTipsBean> tip) {
                List<OffsetPair> tips = new ArrayList<>();
                tips.add(new OffsetPair(20, tip20.getRes().data.getJiuhuaibi()));
                tips.add(new OffsetPair(100, tip100.getRes().data.getJiuhuaibi()));
                tips.add(new OffsetPair(totalSize, tip.getRes().data.getJiuhuaibi()));
                return tips;
            }
        };

        // zip waits for all three sources; if any request fails, the view is told of the failure
        // instead of the tips.
        Observable.zip(twentyTips, hundredTips, maxTips, combiner)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<OffsetPair>>() {
            @Override
            public void accept(List<OffsetPair> tips) {

                OkLogger.d("最终接收到的数据是：" + tips.toString());
                // The view gets the full id list, the first VIP chapter name, the three price
                // pairs and the total count.
                getView().onBatchSubscribe(chapterIds, firstVipName, tips, totalSize);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                OkLogger.d("error:----------------------------" + throwable.toString());
                getView().onFailure(throwable.getMessage());
            }
        });

    }

    /**
     * Prices the first count pending ids; count has the same bounds as in subscribeChapters.
     * Errors reach the view as warnings rather than failures.
     */
    public void loadPriceForCount(final int bookId, final int count) {
        requestSubscribePrice(bookId, pendingChapterIds.subList(0, count))
                .compose(RxSchedulers.<JiuResult<SubscribeTipsBean>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<SubscribeTipsBean>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<SubscribeTipsBean> subscribeTipsModel) {
                        // The requested count is passed back together with its price.
                        getView().onProgressChanged(count, subscribeTipsModel.getRes().data.getJiuhuaibi());
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onWarning(message);
                    }
                });
    }

    /**
     * Single place where price requests are built for both the zip path and the per-count path.
     */
    private Observable<JiuResult<SubscribeTipsBean>> requestSubscribePrice(int bookId,
                                                                      List<Integer> chapterIds) {
        return PurchaseApi.fetchSubscribeTips(bookId, chapterIds);
    }

    /**
     * Runs only after a successful purchase. message is the purchase message, shown once the
     * balance has been stored.
     */
    private void loadBalanceAndNotify(final String message) {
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
                        updateCoinBalance(userSurplusJiuResult.getRes().data, message);
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onWarning(message);
                    }
                });
    }

    /**
     * Writes the fresh balance into the coin column of the current user's local record, then shows
     * the purchase message.
     */
    private void updateCoinBalance(UserSurplus userSurplus, String message) {
        long userId = UserManager.getInstance().getUser().getUser_id();
        ContentValues value = new ContentValues();
        value.put("coin", userSurplus.getBalance());
        UserManager.getInstance().updateUserById(value, userId);
        getView().onMessage(message);
    }
}
