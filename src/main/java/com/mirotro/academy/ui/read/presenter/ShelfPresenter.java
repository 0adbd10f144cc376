/*
 * Records a book as shelved both on the server and in the local database, then announces the
 * change. addBookToShelf sends the request and passes its outcome to updateShelfBook as an isCase
 * value. updateShelfBook either updates the existing row or inserts a full row built from the book
 * details, and in both branches posts a sticky UpateShelfBookBean(1) on RxBus.
 */
package com.mirotro.academy.ui.read.presenter;

import android.content.ContentValues;

import base.common.app.log.Logger;

import io.reactivex.disposables.Disposable;

import com.network.core.db.table.BookLocalTable;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.api.BookshelfApi;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.youth.xframe.utils.XDateUtils;

public class ShelfPresenter extends BasePresenter {

    /**
     * Calls BookshelfApi.addBook, then records iscase 1 on success or 2 on failure. The local
     * row is written either way.
     */
    public void addBookToShelf(final int user_id, final int bookId, final JiuBookBean bean) {
        BookshelfApi.addBook(user_id, bookId)
                .compose(RxSchedulers.<JiuResult<Void>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        // When compositeDisposable is null the request still runs, but its
                        // subscription is not tracked.
                        if (compositeDisposable != null) {
                            compositeDisposable.add(d);
                        }
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> data) {
                        updateShelfBook(bean, 1);
                    }

                    @Override
                    public void handleError(String errorMessage) {
                        updateShelfBook(bean, 2);
                    }
                });
    }


    /**
     * Finds the row by bean.getId(), not by the bookId passed to addBookToShelf. An existing row
     * changes only isCase and createTime and keeps its other stored columns, while a new row is
     * filled from bean.
     */
    public void updateShelfBook(JiuBookBean bean, int iscase) {
        ContentValues bookValues = new ContentValues();

        bookValues.put("isCase", iscase);
        bookValues.put("createTime", XDateUtils.getMillis());
        BookLocalTable localTable = BookDao.getInstance().queryFirst("book_id =?", new String[]{String.valueOf(bean.getId())});
        if (localTable != null) {
            //已存在则更新
            BookDao.getInstance().update(bookValues, "book_id =?", new String[]{String.valueOf(bean.getId())});
        } else {
            //不存在插入数据库
            localTable = new BookLocalTable();
            localTable.setBook_id(bean.getId());
            localTable.setBook_img(bean.getBookPhoto());
            localTable.setBook_name(bean.getBookname());
            localTable.setLast_chapterid(bean.getLastchapterid());
            localTable.setLast_chaptertitle(bean.getLastchapter());
            localTable.setChapterCount(bean.getChapters());
            localTable.setAuthorName(bean.getAuthorname());
            localTable.setIsCase(iscase);
            localTable.setCreateTime(XDateUtils.getMillis());
            // The insert result is only logged; the event below is posted whether or not the
            // insert succeeded.
            Logger.debug("我读过的书insert" + BookDao.getInstance().insert(localTable));
        }
        Logger.debug("发送粘性事件书架");
        RxBus.getInstance().postSticky(new UpateShelfBookBean(1));
    }


}
