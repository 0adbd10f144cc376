/*
 * Converts one locally stored book record between a plain Java object and an Android SQLite row.
 * buildContentValues copies each field into a ContentValues keyed by the column-name constants,
 * ready for an insert or update, and parseCursorToBean does the reverse for the row a Cursor
 * currently points at. The constants are the only link between a field and its column, so both
 * directions stay in step as long as a column rename is made to the constant alone. The getters
 * and setters just read and write the fields; nothing here opens or queries the database.
 */
package com.network.core.db.table;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Every field starts at zero or null after construction and keeps that value until a setter or
 * parseCursorToBean assigns it, so a field that was never set is written as 0 or as a null value.
 */
public class BookLocalTable {

    private int book_id;

    private String book_img;

    private String book_name;

    private int read_position;

    private long read_chapterId;

    private int read_contentPosition;

    private String read_chapterTitle;

    private int chapterCount;

    private long readTime;

    private String authorName;

    /**
     * Kept as an int, like isFinish, isCase, isRead, isShowUpdate and isTop, because each is
     * written with ContentValues.put as an integer and read back with getInt.
     */
    private int autoSubscribe;

    /*用户id*/
    private long user_id;

    private long createTime;

    private int isFinish;

    private int last_chapterid;

    private String last_chaptertitle;

    private int isCase;

    private int isRead;

    /**
     * updateTime, readTime and createTime are longs put and read with getLong as plain numbers;
     * nothing in this class applies a unit or range to them.
     */
    private long updateTime;

    /*是否显示最新章节通知角标*/
    private int isShowUpdate;

    private int isTop;


    /**
     * These strings must equal the column names of the table the rows live in. Several are spelled
     * differently from their field, such as "read_chapterid" for read_chapterId or "authorname"
     * for authorName; SQLite matches column names without regard to case, so only the letters
     * themselves must agree.
     */
    public static final String BOOK_ID = "book_id";
    public static final String BOOK_IMG = "book_img";
    public static final String BOOK_NAME = "book_name";
    public static final String READ_POSITION = "read_position";
    public static final String READ_CHAPTERID = "read_chapterid";
    public static final String READ_CONTENTPOSITION = "read_contentPosition";
    public static final String CHAPTERTITLE = "read_chapterTitle";
    public static final String CHAPTER_COUNT = "chapterCount";
    public static final String READTIME = "readTime";
    public static final String AUTHORNAME = "authorname";
    public static final String AUTOSUBSCRIBE = "autoSubscribe";
    public static final String CREATETIME = "createTime";
    public static final String USER_ID = "user_id";
    public static final String ISFINISH = "isfinish";
    public static final String LAST_CHAPTERID = "last_chapterid";
    public static final String LAST_CHAPTERTITLE = "last_chapterTitle";
    public static final String ISCASE = "isCase";
    public static final String ISREAD = "isRead";
    public static final String UPDATETIME = "updatetime";
    public static final String ISSHOWUPDATE = "isShowUpdate";
    public static final String ISTOP = "isTop";

    /**
     * Puts every field under its column key. A null String field is stored as a null value, which
     * an insert writes as NULL, while numeric fields always carry a number, so an unset one is
     * written as 0. BOOK_ID and USER_ID are included, so an update built from this also rewrites
     * those two columns with the object's values.
     */
    public static ContentValues buildContentValues(BookLocalTable value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(BOOK_ID, value.book_id);
        contentValues.put(BOOK_IMG, value.book_img);
        contentValues.put(BOOK_NAME, value.book_name);
        contentValues.put(USER_ID, value.user_id);
        contentValues.put(READ_POSITION, value.read_position);
        contentValues.put(READ_CHAPTERID, value.read_chapterId);
        contentValues.put(READ_CONTENTPOSITION, value.read_contentPosition);
        contentValues.put(CHAPTERTITLE, value.read_chapterTitle);
        contentValues.put(CHAPTER_COUNT, value.chapterCount);
        contentValues.put(READTIME, value.readTime);
        contentValues.put(AUTHORNAME, value.authorName);
        contentValues.put(AUTOSUBSCRIBE, value.autoSubscribe);
        contentValues.put(CREATETIME, value.createTime);
        contentValues.put(ISFINISH, value.isFinish);
        contentValues.put(LAST_CHAPTERID, value.last_chapterid);
        contentValues.put(LAST_CHAPTERTITLE, value.last_chaptertitle);
        contentValues.put(ISCASE, value.isCase);
        contentValues.put(ISREAD, value.isRead);
        contentValues.put(UPDATETIME, value.updateTime);
        contentValues.put(ISSHOWUPDATE, value.isShowUpdate);
        contentValues.put(ISTOP, value.isTop);

        return contentValues;
    }


    /**
     * Reads the row the cursor is currently positioned on, so the caller must move it first, for
     * example with moveToFirst or moveToNext. Each column is found by name with getColumnIndex,
     * which returns -1 when the query did not select that column, and the following get call then
     * fails; the query must therefore include every column named here. The cursor is neither moved
     * nor closed.
     */
    public static BookLocalTable parseCursorToBean(Cursor cursor) {
        BookLocalTable value = new BookLocalTable();

        value.book_id = cursor.getInt(cursor.getColumnIndex(BOOK_ID));
        value.book_name = cursor.getString(cursor.getColumnIndex(BOOK_NAME));
        value.book_img = cursor.getString(cursor.getColumnIndex(BOOK_IMG));
        value.user_id = cursor.getLong(cursor.getColumnIndex(USER_ID));
        value.read_position = cursor.getInt(cursor.getColumnIndex(READ_POSITION));
        value.read_chapterId = cursor.getInt(cursor.getColumnIndex(READ_CHAPTERID));
        value.read_contentPosition = cursor.getInt(cursor.getColumnIndex(READ_CONTENTPOSITION));
        value.read_chapterTitle = cursor.getString(cursor.getColumnIndex(CHAPTERTITLE));
        value.chapterCount = cursor.getInt(cursor.getColumnIndex(CHAPTER_COUNT));
        value.readTime = cursor.getLong(cursor.getColumnIndex(READTIME));
        value.authorName = cursor.getString(cursor.getColumnIndex(AUTHORNAME));
        value.autoSubscribe = cursor.getInt(cursor.getColumnIndex(AUTOSUBSCRIBE));
        value.createTime = cursor.getLong(cursor.getColumnIndex(CREATETIME));
        value.isFinish = cursor.getInt(cursor.getColumnIndex(ISFINISH));
        value.last_chapterid = cursor.getInt(cursor.getColumnIndex(LAST_CHAPTERID));
        value.last_chaptertitle = cursor.getString(cursor.getColumnIndex(LAST_CHAPTERTITLE));
        value.isCase = cursor.getInt(cursor.getColumnIndex(ISCASE));
        value.isRead = cursor.getInt(cursor.getColumnIndex(ISREAD));
        value.updateTime = cursor.getLong(cursor.getColumnIndex(UPDATETIME));
        value.isShowUpdate = cursor.getInt(cursor.getColumnIndex(ISSHOWUPDATE));
        value.isTop = cursor.getInt(cursor.getColumnIndex(ISTOP));

        return value;
    }

    /**
     * Needed by parseCursorToBean, which creates an empty instance and then fills each field
     * directly.
     */
    public BookLocalTable() {
    }

    /**
     * The accessors below only read and write fields with no checks; a change reaches the database
     * only when the object is later passed through buildContentValues and the result is written.
     */
    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getBook_img() {
        return book_img;
    }

    public void setBook_img(String book_img) {
        this.book_img = book_img;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public int getRead_position() {
        return read_position;
    }

    public void setRead_position(int read_position) {
        this.read_position = read_position;
    }

    public long getRead_chapterId() {
        return read_chapterId;
    }

    public void setRead_chapterId(long read_chapterId) {
        this.read_chapterId = read_chapterId;
    }

    public int getRead_contentPosition() {
        return read_contentPosition;
    }

    public String getRead_chapterTitle() {
        return read_chapterTitle;
    }

    public void setRead_chapterTitle(String read_chapterTitle) {
        this.read_chapterTitle = read_chapterTitle;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getAutoSubscribe() {
        return autoSubscribe;
    }

    public void setAutoSubscribe(int autoSubscribe) {
        this.autoSubscribe = autoSubscribe;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getLast_chapterid() {
        return last_chapterid;
    }

    public void setLast_chapterid(int last_chapterid) {
        this.last_chapterid = last_chapterid;
    }

    public String getLast_chaptertitle() {
        return last_chaptertitle;
    }

    public void setLast_chaptertitle(String last_chaptertitle) {
        this.last_chaptertitle = last_chaptertitle;
    }

    public int getIsCase() {
        return isCase;
    }

    public void setIsCase(int isCase) {
        this.isCase = isCase;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsShowUpdate() {
        return isShowUpdate;
    }

    public void setIsShowUpdate(int isShowUpdate) {
        this.isShowUpdate = isShowUpdate;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * Builds a one-line description for logs. String fields are concatenated inside single quotes,
     * so a null book_name prints as book_name='null' rather than an empty value.
     */
    @Override
    public String toString() {
        return "BookLocalTable{" +
                "book_id=" + book_id +
                ", book_name='" + book_name + '\'' +
                ", book_img='" + book_img + '\'' +
                ", read_position=" + read_position +
                ", read_chapterId=" + read_chapterId +
                ", read_contentPosition=" + read_contentPosition +
                ", read_chapterTitle='" + read_chapterTitle + '\'' +
                ", chapterCount=" + chapterCount +
                ", readTime=" + readTime +
                ", authorName='" + authorName + '\'' +
                ", autoSubscribe=" + autoSubscribe +
                ", user_id=" + user_id +
                ", createTime=" + createTime +
                ", isFinish=" + isFinish +
                ", last_chapterid=" + last_chapterid +
                ", last_chaptertitle=" + last_chaptertitle +
                ", isCase=" + isCase +
                ", isRead=" + isRead +
                ", isShowUpdate=" + isShowUpdate +
                ", updateTime=" + updateTime +
                '}';
    }
}
