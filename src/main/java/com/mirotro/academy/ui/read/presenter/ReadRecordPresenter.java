package com.mirotro.academy.ui.read.presenter;

import android.content.ContentValues;

import base.common.app.log.Logger;

import io.reactivex.disposables.Disposable;

import com.network.core.rxbus.RxBus;
import com.mirotro.academy.api.ChapterUnlockApi;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.youth.xframe.utils.XDateUtils;

/**
 * <p>
 * 请求接口后，无论成功与否都保存本地阅读记录
 * </p>
 */

public class ReadRecordPresenter extends BasePresenter {

    /** Number of the last save sent; replies can come back out of order. */
    private int lastSave;

    /**
     * Sends the position to the server first, then always writes the local record, whether the
     * request succeeds or fails; only the last save sent writes it, so a reply that comes late
     * cannot put back an earlier page. The remote call gets contentPosition as its last argument,
     * and readPosition is only kept locally.
     */
    public void saveReadRecord(final int userId, final int bookId, ChapterBean.ChapterListBean chapter, int readPosition, final int contentPosition, final long updateTime) {
        final int save = ++lastSave;
        ChapterUnlockApi.unlockChapter(userId, bookId, chapter.getId(), contentPosition)
                .compose(RxSchedulers.<JiuResult<Void>>applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        super.handleSubscribe(d);
                    }

                    @Override
                    public void handleData(JiuResult<Void> data) {
                        // Note the argument swap: contentPosition goes into saveLocalReadLog's
                        // chapterPosition slot and readPosition into its readPosition slot.
                        if (save == lastSave) {
                            saveLocalReadLog(bookId, chapter, contentPosition, readPosition, updateTime);
                        }
                    }

                    @Override
                    public void handleError(String errorMessage) {
                        Logger.debug("errorMessage:" + errorMessage);
                        // On failure the error is only logged, and the local record is still saved
                        // so progress survives going offline.
                        if (save == lastSave) {
                            saveLocalReadLog(bookId, chapter, contentPosition, readPosition, updateTime);
                        }
                    }
                });
    }

    /**
     * Updates the existing row for bookId only. If no row exists, nothing is written, but the
     * shelf event is still posted.
     */
    public void saveLocalReadLog(int bookId, ChapterBean.ChapterListBean chapters, int chapterPosition, int readPosition, long updateTime) {
        Logger.debug("saveLocalReadLog:" + bookId + "chapter_id:" + chapters.getId() + "chapterPosition:" + chapterPosition);
        ContentValues bookValues = new ContentValues();
        bookValues.put("read_chapterTitle", chapters.getChaptername());
        bookValues.put("read_chapterid", chapters.getId());
        bookValues.put("read_position", readPosition);
        // The chapterPosition parameter is stored as read_contentPosition, and readPosition as
        // read_position.
        bookValues.put("read_contentPosition", chapterPosition);
        bookValues.put("readTime", XDateUtils.getMillis());
        bookValues.put("createTime", XDateUtils.getMillis());
        // isRead = 1 is the flag that ReadPresenter's progress queries filter on, so without it
        // the saved position would never be restored.
        bookValues.put("isRead", 1);
        bookValues.put("updatetime", updateTime);
        BookDao.getInstance().update(bookValues, "book_id =?", new String[]{String.valueOf(bookId)});

        Logger.debug("发送粘性事件阅读记录增加");
        // The event is sticky, so a shelf screen that subscribes later still receives the refresh.
        RxBus.getInstance().postSticky(new UpateShelfBookBean(1));
    }

}
