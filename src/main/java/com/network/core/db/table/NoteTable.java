/*
 * Converts one saved note between a Java object and an Android SQLite row through the same
 * column-name constants.
 */
package com.network.core.db.table;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 笔记表
 */

public class NoteTable {

    public long key;

    public long user_id;

    public String word;

    public long createtime;

    public static final String KEY = "key";
    public static final String USERID = "user_id";
    public static final String WORD = "word";
    public static final String CREATETIME = "createtime";


    /**
     * Leaves out the key column, so an insert takes its value from the table definition and an
     * update built from this never changes an existing key.
     */
    public static ContentValues buildContentValues(NoteTable value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(USERID, value.user_id);
        contentValues.put(WORD, value.word);
        contentValues.put(CREATETIME, value.createtime);
        return contentValues;
    }

    /**
     * Also reads key, so the query must select all four columns and the cursor must already sit on
     * a row.
     */
    public static NoteTable parseCursorToBean(Cursor cursor) {
        NoteTable value = new NoteTable();
        value.key = cursor.getLong(cursor.getColumnIndex(KEY));
        value.user_id = cursor.getLong(cursor.getColumnIndex(USERID));
        value.word = cursor.getString(cursor.getColumnIndex(WORD));
        value.createtime = cursor.getLong(cursor.getColumnIndex(CREATETIME));
        return value;
    }

    /**
     * user_id and createtime stay 0 and are written as 0.
     */
    public NoteTable(long key, String word) {
        this.key = key;
        this.word = word;
    }

    public NoteTable() {

    }

    @Override
    public String toString() {
        return "NoteTable{" +
                "key=" + key +
                ", user_id=" + user_id +
                ", word='" + word + '\'' +
                ", createtime=" + createtime +
                '}';
    }
}
