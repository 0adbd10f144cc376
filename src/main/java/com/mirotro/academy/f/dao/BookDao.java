/*
 * Singleton data-access object for locally stored books in the table readloglocal, built on
 * BaseDao. Rows are converted to and from BookLocalTable by that class's static helpers. Two extra
 * methods each update one flag column for every row whose book_id matches.
 */
package com.mirotro.academy.f.dao;

import android.content.ContentValues;
import android.database.Cursor;

import lib.http.core.db.DbHelper;
import lib.http.core.db.BaseDao;

import com.network.core.db.table.BookLocalTable;

/**
 * Singleton created lazily by the Holder class, with its own DbHelper.
 */
public class BookDao extends BaseDao<BookLocalTable> {

    public static BookDao getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final BookDao INSTANCE = new BookDao();
    }

    private BookDao() {
        super(new DbHelper());
    }

    @Override
    public BookLocalTable parseCursor(Cursor cursor) {
        return BookLocalTable.parseCursorToBean(cursor);
    }

    @Override
    public String getTableName() {
        return "readloglocal";
    }

    @Override
    public ContentValues toValues(BookLocalTable entity) {
        return BookLocalTable.buildContentValues(entity);
    }

    /**
     * Writes auto into autoSubscribe for every row with this book_id; no row is inserted if none
     * match.
     */
    public void setAutoSubscribe(int bookId, int auto) {
        ContentValues values = new ContentValues();
        values.put("autoSubscribe", auto);
        getInstance().update(values, "book_id =?", new String[]{String.valueOf(bookId)});
    }

    /**
     * Writes auto into isTop for the matching book rows, the same way as setAutoSubscribe.
     */
    public void setTop(int bookId, int auto) {
        ContentValues values = new ContentValues();
        values.put("isTop", auto);
        getInstance().update(values, "book_id =?", new String[]{String.valueOf(bookId)});
    }
}
