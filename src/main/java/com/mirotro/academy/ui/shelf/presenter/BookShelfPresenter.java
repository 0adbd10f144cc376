/*
 * Keeps the bookshelf screen in step with two sources: BookshelfApi calls for the server shelf,
 * and a local BookLocalTable store reached through BookDao. Each pipeline is an Observable passed
 * through RxSchedulers, with its Disposable kept in compositeDisposable, and it ends in a
 * BookListView callback. saveBooksToLocal merges a server book list into the local table, which
 * loadLocalBookShelf reads back ordered by isTop and createTime. When a user is logged in,
 * removeBook changes the server shelf first and only then clears the local shelf flag through
 * deleteLocalBooks.
 */
package com.mirotro.academy.ui.shelf.presenter;

import android.content.ContentValues;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.api.BookshelfApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.bookshelf.view.BookListView;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.utils.OkLogger;

public class BookShelfPresenter extends BasePresenter<BookListView> {
    /**
     * Reads only rows whose isCase flag is nonzero, with pinned books first (isTop desc) and,
     * within each group, the highest createTime first.
     */
    public void loadLocalBookShelf() {
        OkLogger.d("获取内置getLocalBookShelf书架本地书籍");
        Observable
                .create(new ObservableOnSubscribe<List<BookLocalTable>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<BookLocalTable>> e) throws Exception {
                        e.onNext(BookDao.getInstance().query(null, "isCase !=0", null, null
                                ,null, "isTop desc , createTime desc", null));
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<List<BookLocalTable>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        // With the null checks here and on getView(), a list that arrives after
                        // the view is gone is dropped instead of delivered.
                        if (compositeDisposable != null) {
                            compositeDisposable.add(disposable);
                        }
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(List<BookLocalTable> list) {
                        if (getView() != null && list != null) {
                            getView().showLocalBooks(list);
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        if (getView() != null)
                            getView().showMessage(message);
                    }

                });
    }

    /**
     * 请求最近阅览书籍
     */
    public void loadOnlineBookShelf() {
        // The whole JiuResult goes to showBookDetail without a check of its code, so the view
        // decides what a failure code means.
        BookshelfApi.fetchLastReadBook()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<JiuBookBean>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<JiuBookBean> bookDetail) {
                        getView().showBookDetail(bookDetail);
                    }

                    @Override
                    public void handleError(String message) {
                        getView().showMessage(message);
                    }
                });
    }

    /**
     * Fetches one page of the user's books; loadAll is not used here but is handed unchanged to
     * showMoreBooks along with the response.
     */
    public void loadBookPage(int page, boolean loadAll) {
        BookshelfApi.fetchUserBooks(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> list) {
                        getView().showMoreBooks(list, loadAll);
                    }

                    @Override
                    public void handleError(String message) {
                        getView().showMessage(message);
                    }
                });
    }

    /**
     * Fetches the shelf without a page number and hands the raw JiuResult plus loadAll to
     * showBooks; as in loadBookPage, the success code is left to the view.
     */
    public void loadUserShelf(final boolean loadAll) {
        BookshelfApi.fetchBookshelf()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> list) {
                        getView().showBooks(list, loadAll);
                    }

                    @Override
                    public void handleError(String message) {
                        getView().showMessage(message);
                    }
                });
    }

    /**
     *  保存请求返回来的书籍数据
     */
    public void saveBooksToLocal(final List<JiuBookBean> bookDetailList, final int isCase,final boolean isShelfEdit) {

        // The whole merge runs inside one emission. Existing rows are updated one by one as the
        // loop meets them, while missing books are collected and written with a single insertAll
        // at the end, whose Boolean is the value emitted.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                List<BookLocalTable> bookList = new ArrayList<>();
                // Counts only the books newly inserted outside the isCase 1 branch and spreads
                // their createTime values: three new books that start with the same createTime T
                // are stored as T, T+1 and T+2, so they keep distinct positions in the createTime
                // desc order.
                int i = 0;
                for (JiuBookBean bean : bookDetailList) {
                    OkLogger.d("bean:"+bean.toString());

                // Every server field is copied here, but only a row that is new keeps all of them;
                // an existing row receives just the three chapter fields below.
                BookLocalTable bookTable = new BookLocalTable();
                    bookTable.setBook_id(bean.getId());
                    bookTable.setBook_img(bean.getBookPhoto());
                    bookTable.setBook_name(bean.getBookname());
                    bookTable.setLast_chapterid(bean.getLastchapterid());
                    bookTable.setLast_chaptertitle(bean.getLastchapter());
                    bookTable.setRead_position(bean.getChapterpostion());
                    bookTable.setRead_chapterId(bean.getChapterid());
                    bookTable.setChapterCount(bean.getChapters());
                    bookTable.setAuthorName(bean.getAuthorname());
                    bookTable.setIsTop(bean.getIstop());
                    //拉取云端书数据，判定是否在本地收藏书
                    if (isCase == 1) {
                        // Existence is checked by book_id alone, so a row already stored with
                        // isCase 0 counts as existing and is updated; in this branch its isCase is
                        // not set to 1.
                        BookLocalTable localBook = (BookLocalTable) BookDao.getInstance().queryFirst("book_id = ? ",
                                new String[]{String.valueOf(bookTable.getBook_id())});
                        if (localBook == null) {
                            bookTable.setIsCase(isCase);
                            bookList.add(bookTable);
                        } else {
                            // Only the latest chapter id, the title and the chapter count are
                            // refreshed; read position, read chapter, top flag, name, author and
                            // image stay as stored locally.
                            ContentValues values = new ContentValues();
                            values.put("last_chapterid", bean.getLastchapterid());
                            values.put("last_chapterTitle", bean.getLastchapter());
                            values.put("chapterCount", bean.getChapters());
                            BookDao.getInstance().update(values, "book_id =?", new
                                    String[]{String.valueOf(bookTable.getBook_id())});
                        }
                    } else {
                        BookLocalTable localBook = (BookLocalTable) BookDao.getInstance().queryFirst("book_id = ? ",
                                new String[]{String.valueOf(bookTable.getBook_id())});
                        if (localBook == null) {
                            bookTable.setIsCase(isCase);
                            bookTable.setCreateTime(bookTable.getCreateTime() + i);
                            i++;
                            bookList.add(bookTable);
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("last_chapterid", bean.getLastchapterid());
                            values.put("last_chapterTitle", bean.getLastchapter());
                            values.put("chapterCount", bean.getChapters());
                            // Outside isCase 1 the existing row's shelf flag is overwritten too,
                            // but only by the one-time forced sync, so a book taken off the shelf
                            // stays off when later syncs run.
                            if (isShelfEdit)
                                values.put("isCase", isCase);
                            BookDao.getInstance().update(values, "book_id =?", new
                                    String[]{String.valueOf(bookTable.getBook_id())});
                        }
                    }
                }
                // Only books missing locally reach insertAll, so when every book already exists
                // the list passed is empty.
                e.onNext(BookDao.getInstance().insertAll(bookList));
            }
        })
                // One save at a time: syncs of the same shelf overlap (the forced one and those
                // each reload starts), and two at once would both insert a book missing locally.
                .subscribeOn(Schedulers.single())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<Boolean>() {
                    // This overrides onSubscribe itself and does not call super, so
                    // SimpleObserver's own subscription handling is skipped and the disposable is
                    // only added to compositeDisposable.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(Boolean success) {
                        // Background syncs (isShelfEdit false) report nothing on success; only a
                        // shelf edit gets updateDownloadState, with the insert result and the
                        // isCase value used.
                        if (isShelfEdit)
                            getView().updateDownloadState(success,isCase);
                    }

                    @Override
                    public void handleError(String message) {
                        getView().showMessage(message);
                    }
                });
    }

    /**
     * Removing from the shelf here means setting isCase to 0 on the matching rows; the rows
     * themselves stay in the table.
     */
    private void deleteLocalBooks(final List<Integer> bookIds) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                StringBuffer sb = new StringBuffer();
                String[] bookid = new String[bookIds.size()];
                int i = 0;
                for (Integer delBook : bookIds) {
                    // Builds one OR clause with one placeholder per id: for ids 5 and 9 the loop
                    // yields " book_id =? or book_id =? or" and the bookid array {"5", "9"}.
                    sb.append(" book_id =? or");
                    bookid[i] = String.valueOf(delBook);
                    i++;
                }
                ContentValues values = new ContentValues();
                values.put("isCase", 0);
                // substring drops the trailing "or", which leaves " book_id =? or book_id =? " in
                // that example. With an empty list the end index is negative, so substring throws,
                // and Observable.create delivers the exception as an error instead of running an
                // update.
                e.onNext(BookDao.getInstance().update(values, sb.toString().substring(0, sb.length() - 2), bookid));
            }
        })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        // Unlike the other pipelines, super.handleSubscribe is reached only when
                        // compositeDisposable is not null.
                        if (compositeDisposable != null) {
                            compositeDisposable.add(disposable);
                            super.handleSubscribe(disposable);
                        }
                    }

                    @Override
                    public void handleData(Boolean bool) {
                        // hideLoading runs only when the update reports true and a view is still
                        // attached; a false result leaves the loading state as it is.
                        if (bool && getView() != null) {
                            Log.d("TAG", ">>>>>>>>>>>>>>>>>_onNext>>" + (getView() == null));
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        if (getView() != null)
                            getView().showMessage(message);
                        Log.d("TAG", ">>>>>>>>>>>>>>>>>_onError>>" + (getView() == null));
                    }
                });
    }

    /**
     * remove the book from user
     */
    public void removeBook(int book_id) {
        final List<Integer> bookIds = new ArrayList<>();
        bookIds.add(book_id);
        // Without a logged-in user there is no server shelf to change, so only the local flag is
        // cleared and the method returns.
        if (!UserManager.getInstance().hasUser()) {
            OkLogger.d("无用户书架直接本地操作");
            deleteLocalBooks(bookIds);
            return;
        }
        // The local row is cleared only after the server call reports success; on a network error
        // or a failure code the local shelf is left as it was.
        BookshelfApi.removeBook(UserManager.getInstance().getUser().user_id, book_id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<Void> userResult) {
                        // A failure code and a request error both end in showNotice, which is the
                        // view's only signal that the removal did not take place.
                        if (userResult.getRes().code == AppConstants.SUCCESS_CODE) {
                            deleteLocalBooks(bookIds);
                        } else {
                            getView().showNotice(userResult.getRes().message);
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        getView().showNotice(message);
                    }
                });
    }

    /**
     * 设置置顶
     */
    public void setBookTop(final int topFlage, int top, final int book_id) {
        // top decides only this early notice, while topFlage is what goes to the server. When top
        // is 2, the view is told that pinning succeeded, with a fixed message, before the request
        // is sent. The server's reply later calls showError again for the same book_id.
        if (top == 2) {
            getView().showError(book_id, true, "置顶成功");
        }
        // Reads user_id from getUser() with no hasUser check, unlike removeBook, so a logged-in
        // user is expected.
        BookshelfApi.setBookTop(UserManager.getInstance().getUser().user_id, topFlage, book_id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<Void> userResult) {
                        // showError carries the outcome in either case: the boolean is true
                        // exactly when the reply code equals SUCCESS_CODE, and the server message
                        // is passed either way.
                        getView().showError(book_id, userResult.getRes().code == AppConstants.SUCCESS_CODE, userResult.getRes().message);
                    }

                    @Override
                    public void handleError(String message) {
                        // Request failures go to showNotice instead, without the book_id.
                        getView().showNotice(message);
                    }
                });
    }
}
