/*
 * Reads and changes the autoSubscribe flag of books in the local database through BookDao.
 * loadAutoSubscribeBooks queries the rows whose flag is 1 and passes them straight to the view.
 * toggleAutoSubscribe flips the flag on the given item in memory and writes the new value to the
 * row with the same book_id.
 */
package com.mirotro.academy.ui.mine.autosubscription;

import android.content.ContentValues;

import base.common.app.log.Logger;

import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.ui.base.BasePresenter;

import java.util.List;

public class AutoSubscribePresenter extends BasePresenter<AutoSubscribeView> {

        /**
         * 获取绑定数据
         */
        public void loadAutoSubscribeBooks(int type) {
            List<BookLocalTable> list = BookDao.getInstance().query("autoSubscribe = ? ", new String[]{String.valueOf(1)});
            getView().showBookList(list);
        }


        /**
         * 绑定/解绑
         */
        public void toggleAutoSubscribe(int loadType, int position, BookLocalTable item) {

            // Any value other than 1, such as 0, counts as off, so the else branch sets it to 1.
            if (item.getAutoSubscribe() == 1) {
                //已开启自动订阅，改为关闭
                item.setAutoSubscribe(0);
                Logger.log("YH", ">>>>>>>>>  values.put(BookLocalTable.AUTOSUBSCRIBE,解除绑定 0);>>>>>>>"+ position);
                ContentValues values = new ContentValues();
                values.put("autoSubscribe",0);
                // Only the autoSubscribe column is written, matched by book_id; position is used
                // only in the log.
                BookDao.getInstance().update(values, "book_id =?", new String[]{String.valueOf(item.getBook_id())});

            } else {
                //未开启自动订阅，改为开启
                item.setAutoSubscribe(1);
                Logger.log("YH", ">>>>>>>>>  values.put(BookLocalTable.AUTOSUBSCRIBE,添加绑定 1);;>>>>>>>"+ position);
                ContentValues values = new ContentValues();
                values.put("autoSubscribe",1);
                BookDao.getInstance().update(values, "book_id =?", new String[]{String.valueOf(item.getBook_id())});
            }
        }
}
