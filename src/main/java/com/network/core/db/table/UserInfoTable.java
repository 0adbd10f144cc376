/*
 * Converts a user's profile between a Java object and an Android SQLite row. buildContentValues
 * and parseCursorToBean use the same column constants and cover the same fields, so a round trip
 * keeps each of those values. pass, state and createtime are in neither, so they only hold what
 * the setters give them. Getters and setters read and write the fields without checks.
 */
package com.network.core.db.table;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 用户信息表
 */

public class UserInfoTable  {

    /**
     * Stored under the column "id", not "user_id", so queries and where clauses must use USERID.
     */
    public long user_id;

    public String nick_name;

    public String phone;

    public String pass;

    public long regdate;

    public long lastlogin;

    public int state;

    public int isauthor;

    public long vipexpiredtime;  // 会员过期时间

    public long currencyBalance; //用户币余额

    public String uname;

    /**
     * Boxed Long, so it can be null in memory and buildContentValues then stores a null value;
     * parseCursorToBean assigns it from getLong, which returns a primitive, so a parsed object
     * never holds null here.
     */
    public Long updatetime;

    public String extension_1;
    public String extension_2;
    public String extension_3;


    public long createtime;

    /**
     * These strings are the column names both conversion methods use; a field must be written and
     * read under the same constant so its value comes back from the column it went into.
     */
    public static final String USERID = "id";
    public static final String NICKNAME = "nickname";
    public static final String PHONE = "phone";
    public static final String PASS = "pass";
    public static final String REGDATE = "regdate";
    public static final String LASTLOGIN = "lastlogin";
    public static final String STATE = "state";
    public static final String ISAUTHOR = "isauthor";
    public static final String VIPEXPIREDTIME = "vipexpiredtime";
    public static final String CURRENCYBALANCE = "currencyBalance";
    public static final String UNAME = "uname";

    public static final String UPDATETIME = "updatetime";
    public static final String EXTENSION_1 = "extension_1";
    public static final String EXTENSION_2 = "extension_2";
    public static final String EXTENSION_3 = "extension_3";
    public static final String CREATETIME = "createtime";


    /**
     * Puts the user id under "id", so an update built from this also rewrites that column; null
     * strings become null values and unset numbers are written as 0.
     */
    public static ContentValues buildContentValues(UserInfoTable value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(USERID, value.user_id);
        contentValues.put(NICKNAME, value.nick_name);
        contentValues.put(PHONE, value.phone);
        contentValues.put(REGDATE, value.regdate);
        contentValues.put(LASTLOGIN, value.lastlogin);
        contentValues.put(ISAUTHOR, value.isauthor);
        contentValues.put(VIPEXPIREDTIME, value.vipexpiredtime);
        contentValues.put(CURRENCYBALANCE, value.currencyBalance);
        contentValues.put(UNAME, value.uname);
        contentValues.put(UPDATETIME, value.updatetime);
        contentValues.put(EXTENSION_1, value.extension_1);
        contentValues.put(EXTENSION_2, value.extension_2);
        contentValues.put(EXTENSION_3, value.extension_3);

        return contentValues;
    }

    /**
     * Reads the row the cursor currently points at. The query must select every column used here,
     * since getColumnIndex gives -1 for a missing one and the following get call then fails.
     * Fields not read here keep their defaults, so on a parsed object pass is null and state and
     * createtime are 0.
     */
    public static UserInfoTable parseCursorToBean(Cursor cursor) {
        UserInfoTable value = new UserInfoTable();

        value.user_id = cursor.getLong(cursor.getColumnIndex(USERID));
        value.nick_name = cursor.getString(cursor.getColumnIndex(NICKNAME));
        value.phone = cursor.getString(cursor.getColumnIndex(PHONE));
        value.regdate = cursor.getLong(cursor.getColumnIndex(REGDATE));
        value.lastlogin = cursor.getLong(cursor.getColumnIndex(LASTLOGIN));
        value.isauthor = cursor.getInt(cursor.getColumnIndex(ISAUTHOR));
        value.vipexpiredtime = cursor.getLong(cursor.getColumnIndex(VIPEXPIREDTIME));
        value.currencyBalance = cursor.getLong(cursor.getColumnIndex(CURRENCYBALANCE));
        value.uname = cursor.getString(cursor.getColumnIndex(UNAME));
        value.updatetime = cursor.getLong(cursor.getColumnIndex(UPDATETIME));
        value.extension_1 = cursor.getString(cursor.getColumnIndex(EXTENSION_1));
        value.extension_2 = cursor.getString(cursor.getColumnIndex(EXTENSION_2));
        value.extension_3 = cursor.getString(cursor.getColumnIndex(EXTENSION_3));
        return value;
    }



    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public long getRegdate() {
        return regdate;
    }

    public void setRegdate(long regdate) {
        this.regdate = regdate;
    }

    public long getLastlogin() {
        return lastlogin;
    }

    public void setLastlogin(long lastlogin) {
        this.lastlogin = lastlogin;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the raw int stored for isauthor, not a boolean, despite the is-prefix.
     */
    public int  isIsauthor() {
        return isauthor;
    }

    public void setIsauthor(int isauthor) {
        this.isauthor = isauthor;
    }

    public long getVipexpiredtime() {
        return vipexpiredtime;
    }

    public void setVipexpiredtime(long vipexpiredtime) {
        this.vipexpiredtime = vipexpiredtime;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * May return null for an object whose updatetime was never set or was set to null; callers
     * unboxing it into a long must check first, or the unboxing throws.
     */
    public Long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public String getExtension_1() {
        return extension_1;
    }

    public void setExtension_1(String extension_1) {
        this.extension_1 = extension_1;
    }

    public String getExtension_2() {
        return extension_2;
    }

    public void setExtension_2(String extension_2) {
        this.extension_2 = extension_2;
    }

    public String getExtension_3() {
        return extension_3;
    }

    public void setExtension_3(String extension_3) {
        this.extension_3 = extension_3;
    }

    public long getCurrencyBalance() {
        return currencyBalance;
    }

    public void setCurrencyBalance(long currencyBalance) {
        this.currencyBalance = currencyBalance;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
