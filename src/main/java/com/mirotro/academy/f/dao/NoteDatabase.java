/*
 * Singleton data-access object for notes stored in the table notelocal, built on BaseDao. Cursor
 * rows and ContentValues are converted by NoteTable's static helpers, and all querying and writing
 * comes from BaseDao.
 */
package com.mirotro.academy.f.dao;

import android.content.ContentValues;
import android.database.Cursor;

import lib.http.core.db.DbHelper;
import lib.http.core.db.BaseDao;

import com.network.core.db.table.NoteTable;

public class NoteDatabase extends BaseDao<NoteTable> {

    /**
     * Lazily created by the Holder class on first call.
     */
    public static NoteDatabase getInstance() {
        return NoteDatabase.Holder.INSTANCE;
    }

    private static class Holder {
        private static final NoteDatabase INSTANCE = new NoteDatabase();
    }

    private NoteDatabase() {
        super(new DbHelper());
    }

    @Override
    public NoteTable parseCursor(Cursor cursor) {
        return NoteTable.parseCursorToBean(cursor);
    }

    @Override
    public String getTableName() {
        return "notelocal";
    }

    @Override
    public ContentValues toValues(NoteTable entity) {
        return NoteTable.buildContentValues(entity);
    }
}
