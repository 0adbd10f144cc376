/*
 * Loads a book's details and chapter list for the reading screen, keeps a local database row for
 * the book, and restores the saved reading position. loadBookDetail fetches the details, inserts a
 * local row if none exists and creates a fresh ChapterListHolder. It then fills the holder either
 * from the network through loadChapters or from the cached list, depending on whether the server's
 * update time is newer than the local one. Once chapters are in place, restoreProgress sets the
 * chapter and page indexes from the row marked isRead = 1, going through fetchRemoteProgress for
 * signed-in users, and then loads the cover. The remaining methods map between chapter positions,
 * ids, names, VIP flags and cached subscriptions, and every request's disposable goes into
 * compositeDisposable.
 */
package com.mirotro.academy.ui.read.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.CacheManager;
import base.common.app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;
import com.pelvovo.app.R;
import com.network.core.db.table.BookLocalTable;
import com.network.core.db.table.UserTable;
import com.network.core.rxbus.event.LogoutRxBusBean;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.api.BookApi;
import com.mirotro.academy.api.ChapterApi;
import com.mirotro.academy.app.App;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.read.data.ChapterListHolder;
import com.mirotro.academy.ui.read.data.SubscribeList;
import com.mirotro.academy.ui.read.callback.ReadBookView;
import com.youth.xframe.widget.loadingview.XLoadingView;

import java.util.List;
import java.util.concurrent.Future;

/**
 * <p>
 * 阅读书籍
 * </p>
 */
public class ReadPresenter extends BasePresenter<ReadBookView> {

    /**
     * Key for every BookDao query and API request here; set it with setBookId before calling
     * loadBookDetail.
     */
    private int bookId;

    /**
     * Null until loadBookDetail receives data; getBookName, saveLocalBook and loadCoverBitmap read
     * it directly.
     */
    private JiuBookBean book;
    /**
     * Created anew on each successful detail load and then filled by loadChapters or the cached
     * list; the lookup methods check it for null or catch the failure.
     */
    private ChapterListHolder chapterAdapter;


    public boolean isPaySupported() {
        return false;
    }


    /**
     * Inserts a row built from the loaded book only when none exists for bookId, so an existing
     * row keeps its stored name, cover and chapter fields. A null cover leaves book_img unset.
     */
    private void saveLocalBook() {
        BookLocalTable localTable = BookDao.getInstance().queryFirst("book_id = ? ", new String[]{String.valueOf(bookId)});
        if (localTable == null) {
            localTable = new BookLocalTable();
            localTable.setBook_id(bookId);
            String photo = book.getBookPhoto();
            if (photo != null) {
                localTable.setBook_img(photo);
            }

            localTable.setBook_name(book.getBookname());
            localTable.setLast_chapterid(book.getLastchapterid());
            localTable.setLast_chaptertitle(book.getLastchapter());
            localTable.setChapterCount(book.getChapters());
            localTable.setAuthorName(book.getAuthorname());
            BookDao.getInstance().insert(localTable);
        }
    }


    /**
     * Reads the chapter ids cached under a key built from the user id and bookId. Returns null
     * when nobody is signed in or nothing is cached under that key.
     */
    private SubscribeList getChapterSubscribe() {
        if (UserManager.getInstance().hasUser()) {
            UserTable user = UserManager.getInstance().getUser();
            CacheEntity<SubscribeList> chapterIds = CacheManager.getInstance().get(String.format("%S_BOOK_LOCAL_SUBSCRIBE_CHAPTES_%s", user.user_id, bookId), SubscribeList.class);
            if (chapterIds != null) {
                SubscribeList result = chapterIds.getData();
                return result;
            }
        }

        return null;
    }

    /**
     * Without a user, read_position from the row with isRead = 1 becomes the chapter index and
     * read_contentPosition the page index. That row is written by
     * ReadRecordPresenter.saveLocalReadLog, and the cover loads even when no row matches.
     */
    private void restoreProgress() {
        if (UserManager.getInstance().hasUser()) {
            fetchRemoteProgress();
        } else {
            BookLocalTable local = BookDao.getInstance().queryFirst("book_id = ? and isRead = 1 ", new String[]{String.valueOf(bookId)});
            if (local != null) {
                Logger.debug("该用户章节" + local.getRead_position());
                chapterAdapter.setDurIndex(local.getRead_position());
                chapterAdapter.setPageIndex(local.getRead_contentPosition());
            }
            loadCoverBitmap();
        }
    }


    /**
     * Requests the subscribed chapters, then restores the indexes from the local row whether the
     * request succeeds or fails; neither handler reads the response data. Without a user it
     * restores the indexes but, unlike restoreProgress, loads no cover.
     */
    public void fetchRemoteProgress() {
        if (UserManager.getInstance().hasUser()) {
            UserTable user = UserManager.getInstance().getUser();

            ChapterApi.fetchSubscribedChapters(user.user_id, bookId)
                    .compose(RxSchedulers.<SubscribeList>applySchedulers())
                    .subscribe(new SimpleObserver<SubscribeList>() {
                        @Override
                        public void handleSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                            super.handleSubscribe(d);
                        }

                        @Override
                        public void handleData(SubscribeList data) {
                            BookLocalTable local = BookDao.getInstance().queryFirst("book_id = ? and isRead = 1 ", new String[]{String.valueOf(bookId)});
                            if (local != null) {
                                chapterAdapter.setDurIndex(local.getRead_position());
                                chapterAdapter.setPageIndex(local.getRead_contentPosition());
                            }
                            loadCoverBitmap();
                        }

                        @Override
                        public void handleError(String errorMessage) {
                            // The chapter list is already loaded, so the book still opens at the
                            // local position; VIP chapters are then checked against the local list.
                            getView().onTextError(errorMessage);
                            BookLocalTable local = BookDao.getInstance().queryFirst("book_id = ? and isRead = 1 ", new String[]{String.valueOf(bookId)});
                            if (local != null) {
                                chapterAdapter.setDurIndex(local.getRead_position());
                                chapterAdapter.setPageIndex(local.getRead_contentPosition());
                            }
                            loadCoverBitmap();
                        }
                    });

        } else {
            BookLocalTable local = BookDao.getInstance().queryFirst("book_id = ? and isRead = 1 ", new String[]{String.valueOf(bookId)});
            if (local != null) {
                chapterAdapter.setDurIndex(local.getRead_position());
                chapterAdapter.setPageIndex(local.getRead_contentPosition());
            }
        }
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public JiuBookBean getBook() {
        return book;
    }

    public ChapterListHolder getChapterAdapter() {
        return chapterAdapter;
    }

    /**
     * True only when a local row exists and its autoSubscribe column equals 1.
     */
    public boolean isAutoSubscribe() {
        BookLocalTable localTable = BookDao.getInstance().queryFirst("book_id = ? ", new String[]{String.valueOf(bookId)});
        if (localTable != null) {
            return localTable.getAutoSubscribe() == 1;
        }
        return false;
    }

    /**
     * 判断该位置的章节是否在已订阅章节中
     * true 是 false 否
     */

    public boolean isChapterSubscribed(int chapterIndex) {
        // Compares the id of the chapter at chapterIndex with the cached subscription ids. A
        // missing cache, a null id list, or any exception such as an out-of-range index all give
        // false.
        try {
            List<ChapterBean.ChapterListBean> chapters = chapterAdapter.getChapterList2();
            SubscribeList cr = getChapterSubscribe();
            if (cr != null) {
                if (cr != null) {
                    List<Integer> ids = cr.getChapter_ids();
                    if (ids != null) {
                        Logger.debug("isChapterConains ::不是null");
                        return ids.contains(chapters.get(chapterIndex).getId());
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    public void loadBookDetail(final XLoadingView loadingView) {
        // Sets isShowUpdate to "1" before the request. For a book with no local row yet this
        // matches nothing, and the value becomes "0" only when the server reports a newer update
        // time.
        updateShowUpdate("1");

        loadingView.setTextLoading(App.getInstance().getString(R.string.book_detail_loading));
        BookApi.fetchBookInfoCached(bookId)
                .compose(RxSchedulers.<JiuResult<JiuBookBean>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<JiuBookBean>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<JiuBookBean> data) {
                        Logger.debug("书籍详情");
                        book = data.getRes().data;
                        getView().onTextLoaded(book.getBookname());
                        // Runs before the lookup below, so that lookup normally finds the row just
                        // inserted for a new book.
                        saveLocalBook();
                        chapterAdapter = new ChapterListHolder();

                        //判断本地是否有该书
                        BookLocalTable isacase = BookDao.getInstance().queryFirst("book_id = ? ", new String[]{String.valueOf(bookId)});
                        if (isacase != null) {
                            Logger.debug("1.书籍详情存在");
                            //说明当前本地已经有该书
                            //判断当前书籍的云端更新时间是否大于本地书籍更新时间
                            if (book.getUpdatetime() > isacase.getUpdateTime()) {
                                updateShowUpdate("0");
                                Logger.debug("1.书籍有更新，拉取目录");
                                loadChapters(loadingView);


                            } else {
                                Logger.debug("1.书籍无更新，读取原目录");
                                //无更新，选择性读取目录
                                //判断原目录是否存在缓存，有就读取缓存数据，没有则重新网络获取
                                CacheEntity<JiuResult<List<ChapterBean>>> list = CacheManager.getInstance().get(String.format("BOOK_Chaptes_%s", bookId));
                                if (list == null) {
                                    //无缓存数据，重新拉取
                                    Logger.debug("1.原目录无缓存");
                                    loadChapters(loadingView);

                                } else {
                                    Logger.debug("1.原目录有缓存");
                                    //有缓存数据，直接从缓存中读取
                                    JiuResult<List<ChapterBean>> jiuResult = list.getData();
                                    List<ChapterBean> chapters = jiuResult.getRes().data;
                                    if (chapters != null) {
                                        // An empty cached list does not trigger a refetch; it
                                        // calls onLoadStart, the same as an empty network result.
                                        if (chapters != null && chapters.size() > 0) {
                                            Logger.debug("2.原目录有缓存正常");
                                            chapterAdapter.loadChapters(chapters);
                                            restoreProgress();
                                        } else {
                                            Logger.debug("2.目录异常");
                                            getView().onLoadStart();
                                        }
                                        // Restores the loading text after both cached outcomes;
                                        // the null-list branch leaves this to loadChapters.
                                        loadingView.setTextLoading(App.getInstance().getString(R.string.xloading_dialog_message));
                                    } else {
                                        //缓存数据为null
                                        Logger.debug("2.原目录有缓存异常");
                                        loadChapters(loadingView);
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void handleError(String errorMessage) {
                        loadingView.setTextLoading(App.getInstance().getString(R.string.xloading_dialog_message));
                        Logger.debug("书籍详情:" + errorMessage);
                        // The error text is parsed as JSON. Code 6002 shows the book-lost message,
                        // any other code shows the raw text, and text that fails to parse lands in
                        // the catch and also shows the raw text.
                        try {
                            Gson gson = new Gson();
                            LogoutRxBusBean bean = gson.fromJson(errorMessage, LogoutRxBusBean.class);
                            if (bean.getCode() == 6002) {
                                getView().onTextSaved(App.getInstance().getString(R.string.bookdetail_lost));
                            } else {
                                getView().onTextError(errorMessage);
                            }
                        } catch (Exception e) {
                            getView().onTextError(errorMessage);
                        }
                    }
                });
    }

    /**
     * Writes isConfirm into isShowUpdate for the bookId row. Any exception is swallowed, and when
     * no row exists nothing changes.
     */
    private void updateShowUpdate(String isConfirm) {
        try {
            ContentValues values = new ContentValues();
            values.put("isShowUpdate", isConfirm);
            BookDao.getInstance().update(values, "book_id =?", new String[]{String.valueOf(bookId)});

        } catch (Exception e) {

        }
    }

    /**
     * Needs chapterAdapter already created by loadBookDetail. A non-empty list is loaded and the
     * position restored, a null or empty list calls onLoadStart, and the loading text is reset in
     * every outcome.
     */
    public void loadChapters(final XLoadingView loadingView) {
        loadingView.setTextLoading(App.getInstance().getString(R.string.book_directory_loading));
        ChapterApi.fetchCachedChapterList(bookId)
                .compose(RxSchedulers.<JiuResult<List<ChapterBean>>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<ChapterBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<List<ChapterBean>> data) {
                        List<ChapterBean> chapters = data.getRes().data;

                        if (chapters != null && chapters.size() > 0) {
                            chapterAdapter.loadChapters(chapters);
                            restoreProgress();
                        } else {
                            getView().onLoadStart();
                        }

                        loadingView.setTextLoading(App.getInstance().getString(R.string.xloading_dialog_message));

                    }

                    @Override
                    public void handleError(String errorMessage) {
                        loadingView.setTextLoading(App.getInstance().getString(R.string.xloading_dialog_message));
                        Logger.debug("获取书籍目录errorMessage:" + errorMessage);
                        getView().onTextError(errorMessage);
                    }
                });
    }

    /**
     * Returns 0 when the adapter is missing, the list is empty or the position is past the end;
     * with three chapters, position 3 gives 0.
     */
    public int getChapterIdByPosition(int chapterPosition) {
        Logger.debug("通过游标获取章节id" + chapterPosition);
        if (chapterAdapter != null) {
            List<ChapterBean.ChapterListBean> chapters = chapterAdapter.getChapterList2();
            if (chapters != null && chapters.size() > 0) {
                if (chapterPosition < chapters.size()) {
                    int chapterId = chapters.get(chapterPosition).getId();
                    return chapterId;
                }

            }
        }
        return 0;
    }


    /**
     * Uses the same bounds as getChapterIdByPosition, but yields an empty string when out of
     * range.
     */
    public String getChapterNameByPosition(int chapterPosition) {
        Logger.debug("通过游标获取章节id" + chapterPosition);
        if (chapterAdapter != null) {
            List<ChapterBean.ChapterListBean> chapters = chapterAdapter.getChapterList2();
            if (chapters != null && chapters.size() > 0) {
                if (chapterPosition < chapters.size()) {
                    return chapters.get(chapterPosition).getChaptername();
                }

            }
        }
        return "";
    }

    /**
     * Call only when hasUser is true, since the user object is read directly.
     */
    public long getUserId() {
        return UserManager.getInstance().getUser().user_id;
    }


    /**
     * Linear search that returns the first matching index. A missing id also returns 0, the first
     * chapter's index: with ids 101, 102 and 105, id 105 gives 2 and id 999 gives 0.
     */
    public int getPositionByChapterId(int chapterId) {
        Logger.debug("通过章节id获取位置pos" + chapterId);
        if (chapterAdapter != null) {
            List<ChapterBean.ChapterListBean> chapters = chapterAdapter.getChapterList2();
            if (chapters != null && chapters.size() > 0) {
                for (int i = 0; i < chapters.size(); i++) {
                    if (chapterId == chapters.get(i).getId()) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Any failure reading the flag, such as a null adapter or a bad position, counts as VIP;
     * otherwise any non-zero isvip value does.
     */
    public boolean isChapterVip(int position) {
        int isVip = 0;
        try {
            isVip = chapterAdapter.getChapterList2().get(position).getIsvip();
        } catch (Exception e) {
            return true;
        }
        return isVip != 0;
    }


    /**
     * The view must be an Activity, because it is cast to read the screen width. The cover is
     * requested at half the width in a 3:4 shape using integer math, so a width of 1080 gives 540
     * by 720.
     */
    public void loadCoverBitmap() {
        final Activity activity = (Activity) getView();
        final int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Future<Bitmap> bitmapFutureTarget = ImageLoader.with(activity).asBitmap().override(width / 2, width / 2 * 4 / 3)
                        .placeholder(R.mipmap.default_img).load(book.getBookPhoto())
                        .submit();
                Bitmap bitmap;
                try {
                    // Blocks this subscribe call until the image request finishes or fails.
                    bitmap = bitmapFutureTarget.get();
                    e.onNext(bitmap);
                } catch (Exception error) {
                    // On failure the bundled default image is decoded with inSampleSize 6, so a
                    // reduced bitmap is still emitted to the view.
                    BitmapFactory.Options op = new BitmapFactory.Options();
                    op.inSampleSize = 6;
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.default_img, op);
                    e.onNext(bitmap);
                }

            }
        }).compose(RxSchedulers.<Bitmap>applySchedulers())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("test", "开始");
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        getView().onImageLoaded(bitmap);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Returns at once without a signed-in user; only a failed request reaches the view, through
     * onTextError.
     */
    public void subscribeBook() {
        if (!UserManager.getInstance().hasUser()) {
            return;
        }

        UserTable user = UserManager.getInstance().getUser();

        ChapterApi.fetchSubscribedChapters(user.user_id, bookId)
                .compose(RxSchedulers.<SubscribeList>applySchedulers())
                .subscribe(new SimpleObserver<SubscribeList>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(SubscribeList data) {

                    }

                    @Override
                    public void handleError(String errorMessage) {
                        getView().onTextError(errorMessage);
                    }
                });


    }

    /**
     * Valid only after loadBookDetail has set book.
     */
    public String getBookName() {
        return book.getBookname();

    }

    /**
     * The view gets true only when the reply code equals SUCCESS_CODE, along with the server
     * message. Needs a signed-in user, and failed requests are not reported.
     */
    public void syncProgress(int chapter_id) {
        BookApi.likeChapter(UserManager.getInstance().getUser().user_id, bookId, chapter_id)
                .compose(RxSchedulers.<JiuResult<Void>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> data) {
                        getView().onResult(data.getRes().code == AppConstants.SUCCESS_CODE, data.getRes().message);
                    }

                    @Override
                    public void handleError(String errorMessage) {
                    }
                });
    }

}
