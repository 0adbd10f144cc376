/*
 * Creates the three tables of the app's local database in onCreate, which SQLiteOpenHelper runs
 * only when the database file does not exist yet; an installed database keeps its schema until
 * DB_VERSION rises and onUpgrade is called. The helper takes its Context from App, so it is built
 * with no arguments.
 */
package lib.http.core.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirotro.academy.app.App;
import com.network.core.db.table.BookLocalTable;
import com.network.core.db.table.NoteTable;
import com.network.core.db.table.UserTable;

/**
 * The app's local database: the signed-in user (user), the books read or kept on the shelf
 * (readloglocal) and the search history (notelocal). Column names come from the table classes.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "yuelu.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open of an existing database.
     */
    private static final int DB_VERSION = 1;

    public DbHelper() {
        // App.getContext must already return a Context when this runs.
        super(App.getContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No column is a primary key or unique, so nothing in the schema stops two rows with the
        // same user id.
        db.execSQL("CREATE TABLE user ("
                + UserTable.USERID + " INTEGER, "
                + UserTable.NICK + " TEXT, "
                + UserTable.AVATAR + " TEXT, "
                + UserTable.MOBILE + " TEXT, "
                + UserTable.REGTIME + " INTEGER, "
                + UserTable.VIPLEVEL + " INTEGER, "
                + UserTable.VIPTIME + " INTEGER, "
                + UserTable.VIPEXPIREDTIME + " INTEGER, "
                + UserTable.COIN + " INTEGER, "
                + UserTable.CHECKEDLN + " INTEGER, "
                + UserTable.VIPSATE + " INTEGER, "
                + UserTable.LASTLOGINTIME + " INTEGER, "
                + UserTable.CREATE_TIME + " INTEGER, "
                + UserTable.CURRENCY_BALANCE + " INTEGER, "
                + UserTable.ISAUTHOR + " INTEGER, "
                + UserTable.PASS + " TEXT, "
                + UserTable.STATE + " INTEGER, "
                + UserTable.UNAME + " TEXT, "
                + UserTable.UPDATETIME + " INTEGER, "
                + UserTable.USER_FOCUS_OTHERS + " INTEGER, "
                + UserTable.FANS_NUMBER + " INTEGER, "
                + UserTable.TOKEN + " TEXT, "
                + UserTable.SEX + " INTEGER)");
        // This table has no key either, so the schema allows several rows with the same book id;
        // flags such as ISCASE and ISREAD are stored as INTEGER, SQLite having no boolean type.
        db.execSQL("CREATE TABLE readloglocal ("
                + BookLocalTable.BOOK_ID + " INTEGER, "
                + BookLocalTable.BOOK_IMG + " TEXT, "
                + BookLocalTable.BOOK_NAME + " TEXT, "
                + BookLocalTable.USER_ID + " INTEGER, "
                + BookLocalTable.READ_POSITION + " INTEGER, "
                + BookLocalTable.READ_CHAPTERID + " INTEGER, "
                + BookLocalTable.READ_CONTENTPOSITION + " INTEGER, "
                + BookLocalTable.CHAPTERTITLE + " TEXT, "
                + BookLocalTable.CHAPTER_COUNT + " INTEGER, "
                + BookLocalTable.READTIME + " INTEGER, "
                + BookLocalTable.AUTHORNAME + " TEXT, "
                + BookLocalTable.AUTOSUBSCRIBE + " INTEGER, "
                + BookLocalTable.CREATETIME + " INTEGER, "
                + BookLocalTable.ISFINISH + " INTEGER, "
                + BookLocalTable.LAST_CHAPTERID + " INTEGER, "
                + BookLocalTable.LAST_CHAPTERTITLE + " TEXT, "
                + BookLocalTable.ISCASE + " INTEGER, "
                + BookLocalTable.ISREAD + " INTEGER, "
                + BookLocalTable.UPDATETIME + " INTEGER, "
                + BookLocalTable.ISSHOWUPDATE + " INTEGER, "
                + BookLocalTable.ISTOP + " INTEGER)");
        // KEY is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it on insert and never
        // reuses the value of a deleted row.
        db.execSQL("CREATE TABLE notelocal ("
                + NoteTable.KEY + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NoteTable.USERID + " INTEGER, "
                + NoteTable.WORD + " TEXT, "
                + NoteTable.CREATETIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
