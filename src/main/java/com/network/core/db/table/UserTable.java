/*
 * Maps one user record between its Java fields and a local database row keyed by the column-name
 * constants below. buildContentValues turns an instance into ContentValues for an insert or
 * update, and parseCursorToBean reads the current Cursor row back into a new instance. Both
 * methods and toString walk the same 23 columns in the same order, so a column added or renamed
 * must change in the constants, the fields, both methods and toString together. The getters and
 * setters only read and write the public fields.
 */
package com.network.core.db.table;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One class serves both as the column-name registry, through its static constants, and as the row
 * bean, through public instance fields that callers may read or write with or without the
 * accessors.
 */
public class UserTable {

    //表各字段的名称
    public static final String USERID = "user_id";
    public static final String NICK = "nickname";
    public static final String AVATAR = "avatar";
    /**
     * The constant name and the stored key differ here: mobile is stored under "phone"; likewise
     * REGTIME uses "regdate" and LASTLOGINTIME uses "lastlogin".
     */
    public static final String MOBILE = "phone";
    public static final String REGTIME = "regdate";
    public static final String VIPLEVEL = "viplevel";
    public static final String VIPTIME = "viptime";
    public static final String VIPEXPIREDTIME = "vipexpiredtime";
    public static final String COIN = "coin";
    public static final String CHECKEDLN = "checkedln";
    public static final String VIPSATE = "vipsate";
    public static final String LASTLOGINTIME = "lastlogin";
    public static final String CREATE_TIME = "createtime";                  //用户创建时间
    public static final String CURRENCY_BALANCE = "currencyBalance";      //货币余额
    public static final String ISAUTHOR = "isauthor";
    public static final String PASS = "pass";
    public static final String STATE = "state";
    public static final String UNAME = "uname";
    public static final String UPDATETIME = "updatetime";                  //用户更新时间
    public static final String USER_FOCUS_OTHERS = "userFocusOthers";      //判断用户与对方的关系
    public static final String FANS_NUMBER = "fansNumber";
    public static final String TOKEN = "token";
    public static final String SEX = "sex";


    /**
     * Each field pairs with the constant of matching meaning above; int fields go through
     * ContentValues as Integer and long fields as Long, so the column types must hold those
     * ranges.
     */
    public int user_id;
    public String nick;
    public String avatar;
    public String mobile;
    public long regtime;//注册时间
    public int viplevel;
    public long viptime;
    public long vipexpiredtime;
    public int coin;
    public int checkedln;
    public int vipsate;
    public long lastlogintime;
    public long createtime;//用户创建时间
    public long currencyBalance;//货币余额
    public int isauthor;
    public String pass;
    public int state;
    public String uname;
    public long updatetime;
    public int userFocusOthers;
    public int fansNumber;
    public String token;
    public int sex; //用户性别

    /**
     * Puts all 23 columns into a fresh ContentValues, taking some values through getters and some
     * straight from fields, which gives the same result since the getters only return the field.
     * Null String fields are put as null values, so an update with this map sets those columns to
     * NULL rather than leaving them unchanged.
     */
    public static ContentValues buildContentValues(UserTable userTable) {
        ContentValues value = new ContentValues();
        value.put(UserTable.USERID, userTable.getUser_id());
        value.put(UserTable.NICK, userTable.getNick());
        value.put(UserTable.AVATAR, userTable.getAvatar());
        value.put(UserTable.MOBILE, userTable.mobile);
        value.put(UserTable.REGTIME, userTable.regtime);
        value.put(UserTable.VIPLEVEL, userTable.viplevel);
        value.put(UserTable.VIPTIME, userTable.viptime);
        value.put(UserTable.VIPEXPIREDTIME, userTable.vipexpiredtime);
        value.put(UserTable.COIN, userTable.getCoin());
        value.put(UserTable.CHECKEDLN, userTable.checkedln);
        value.put(UserTable.VIPSATE, userTable.vipsate);
        value.put(UserTable.LASTLOGINTIME, userTable.lastlogintime);
        value.put(UserTable.CREATE_TIME, userTable.getCreatetime());
        value.put(UserTable.CURRENCY_BALANCE, userTable.getCurrencyBalance());
        value.put(UserTable.ISAUTHOR, userTable.getIsauthor());
        value.put(UserTable.PASS, userTable.getPass());
        value.put(UserTable.STATE, userTable.getState());
        value.put(UserTable.UNAME, userTable.getUname());
        value.put(UserTable.UPDATETIME, userTable.getUpdatetime());
        value.put(UserTable.USER_FOCUS_OTHERS, userTable.getUserFocusOthers());
        value.put(UserTable.FANS_NUMBER, userTable.getFansNumber());
        value.put(UserTable.TOKEN, userTable.getToken());
        value.put(UserTable.SEX, userTable.sex);
        return value;
    }

    /**
     * Reads only the row the cursor currently points at, so the caller must first move it onto a
     * row, for example with moveToFirst or moveToNext in a loop. The query's projection must
     * include all 23 columns, because getColumnIndex returns -1 for a missing one and the
     * following get call then fails.
     */
    public static UserTable parseCursorToBean(Cursor cursor) {
        UserTable userTable = new UserTable();
        // Each index is looked up by name rather than by position, so the projection may list the
        // columns in any order.
        userTable.setUser_id(cursor.getInt(cursor.getColumnIndex(USERID)));
        userTable.setNick(cursor.getString(cursor.getColumnIndex(NICK)));
        userTable.avatar = cursor.getString(cursor.getColumnIndex(AVATAR));
        userTable.mobile = cursor.getString(cursor.getColumnIndex(MOBILE));
        userTable.regtime = cursor.getLong(cursor.getColumnIndex(REGTIME));
        userTable.viplevel = cursor.getInt(cursor.getColumnIndex(VIPLEVEL));
        userTable.viptime = cursor.getLong(cursor.getColumnIndex(VIPTIME));
        userTable.vipexpiredtime = cursor.getLong(cursor.getColumnIndex(VIPEXPIREDTIME));
        userTable.setCoin(cursor.getInt(cursor.getColumnIndex(COIN)));
        userTable.checkedln = cursor.getInt(cursor.getColumnIndex(CHECKEDLN));
        userTable.vipsate = cursor.getInt(cursor.getColumnIndex(VIPSATE));
        userTable.lastlogintime = cursor.getLong(cursor.getColumnIndex(LASTLOGINTIME));
        userTable.setCreatetime(cursor.getLong(cursor.getColumnIndex(CREATE_TIME)));
        userTable.setCurrencyBalance(cursor.getLong(cursor.getColumnIndex(CURRENCY_BALANCE)));
        userTable.setIsauthor(cursor.getInt(cursor.getColumnIndex(ISAUTHOR)));
        userTable.setPass(cursor.getString(cursor.getColumnIndex(PASS)));
        userTable.setState(cursor.getInt(cursor.getColumnIndex(STATE)));
        userTable.setUname(cursor.getString(cursor.getColumnIndex(UNAME)));
        userTable.setUpdatetime(cursor.getLong(cursor.getColumnIndex(UPDATETIME)));
        userTable.setUserFocusOthers(cursor.getInt(cursor.getColumnIndex(USER_FOCUS_OTHERS)));
        userTable.setFansNumber(cursor.getInt(cursor.getColumnIndex(FANS_NUMBER)));
        userTable.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
        // sex, like avatar, mobile, regtime and the VIP fields, has no setter, so the field is
        // assigned directly.
        userTable.sex = cursor.getInt(cursor.getColumnIndex(SEX));
        return userTable;
    }

    /**
     * The accessors below are plain pass-throughs with no validation or conversion; calling one is
     * the same as reading or assigning the public field.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getCurrencyBalance() {
        return currencyBalance;
    }

    public void setCurrencyBalance(long currencyBalance) {
        this.currencyBalance = currencyBalance;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public int getUserFocusOthers() {
        return userFocusOthers;
    }

    public void setUserFocusOthers(int userFocusOthers) {
        this.userFocusOthers = userFocusOthers;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public int getIsauthor() {
        return isauthor;
    }

    public void setIsauthor(int isauthor) {
        this.isauthor = isauthor;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public String toString() {
        // Lists all 23 fields in column order; String fields are wrapped in single quotes even
        // when null, so a null nick prints as nick='null', while number fields print bare, for
        // example coin=0 on a fresh instance.
        return "UserTable{" +
                "user_id=" + user_id +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mobile='" + mobile + '\'' +
                ", regtime=" + regtime +
                ", viplevel=" + viplevel +
                ", viptime=" + viptime +
                ", vipexpiredtime=" + vipexpiredtime +
                ", coin=" + coin +
                ", checkedln=" + checkedln +
                ", vipsate=" + vipsate +
                ", lastlogintime=" + lastlogintime +
                ", createtime=" + createtime +
                ", currencyBalance=" + currencyBalance +
                ", isauthor=" + isauthor +
                ", pass='" + pass + '\'' +
                ", state=" + state +
                ", uname='" + uname + '\'' +
                ", updatetime=" + updatetime +
                ", userFocusOthers=" + userFocusOthers +
                ", fansNumber=" + fansNumber +
                ", token='" + token + '\'' +
                ", sex=" + sex +
                '}';
    }
}
