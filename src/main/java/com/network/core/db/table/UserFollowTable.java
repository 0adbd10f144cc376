/*
 * Converts one follow record between a Java object and an Android SQLite row; all three fields are
 * written by buildContentValues and read back by parseCursorToBean under the same column
 * constants.
 */
package com.network.core.db.table;

import android.content.ContentValues;
import android.database.Cursor;

public class UserFollowTable {

    public int  follow_id;

    public int  author_id;

    public int state;

    public static final String FOLLOWID = "follow_id";
    public static final String AUTHOR_ID = "author_id";
    public static final String STATE = "state";


    public UserFollowTable() {
    }
    public static ContentValues buildContentValues(UserFollowTable value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(FOLLOWID, value.follow_id);
        contentValues.put(AUTHOR_ID, value.author_id);
        contentValues.put(STATE, value.state);
        return contentValues;
    }
    /**
     * Needs a cursor already on a row whose query selected follow_id, author_id and state.
     */
    public static UserFollowTable parseCursorToBean(Cursor cursor) {
        UserFollowTable value = new UserFollowTable();

        value.follow_id = cursor.getInt(cursor.getColumnIndex(FOLLOWID));
        value.author_id = cursor.getInt(cursor.getColumnIndex(AUTHOR_ID));
        value.state = cursor.getInt(cursor.getColumnIndex(STATE));
        return value;
    }

}
