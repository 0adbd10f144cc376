/*
 * Stores the signed-in user in the table user through BaseDao. saveUser empties the table before
 * inserting, so the table normally holds one row, and getUser and hasUser read that first row.
 * toContentValues turns a server user-info response into column values that can be passed to
 * updateUserById to change the stored row.
 */
package com.mirotro.academy.f.dao;

import android.content.ContentValues;
import android.database.Cursor;

import lib.http.core.db.DbHelper;
import lib.http.core.db.BaseDao;
import base.common.app.log.Logger;

import com.network.core.db.table.UserTable;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.model.pojo.NewUserInfoBean;

import java.util.List;

public class UserManager extends BaseDao<UserTable> {

    public static UserManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final UserManager INSTANCE = new UserManager();
    }
    /**
     * Deletes any existing rows, inserts the new one and reports success when insert does not
     * return -1. The shelf event is posted as sticky even when the insert fails, so later
     * subscribers still receive it.
     */
    public boolean saveUser(UserTable user) {
        List<UserTable> list = queryAll();
        if (list != null && list.size() > 0) {
            clearUser();
        }
        boolean saved = insert(user) != -1;
        RxBus.getInstance().postSticky(new UpateShelfBookBean(1));
        return saved;
    }
    public boolean clearUser() {
        return deleteAll();
    }

    /**
     * Returns the first row, or null when the table is empty or queryAll gives null.
     */
    public UserTable getUser() {
        Logger.debug("获取用信息");
        List<UserTable> list = queryAll();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Runs a full queryAll; it is true when at least one row exists.
     */
    public boolean hasUser() {
        List<UserTable> list = queryAll();
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private UserManager() {
        super(new DbHelper());
    }

    @Override
    public UserTable parseCursor(Cursor cursor) {
        return UserTable.parseCursorToBean(cursor);
    }

    @Override
    public ContentValues toValues(UserTable entity) {
        return UserTable.buildContentValues(entity);
    }

    /**
     * Maps the nested response data to column names; the four time fields are divided by 1000
     * before storing. Only fields listed here are set, so updating with the result leaves other
     * columns unchanged.
     */
    public ContentValues toContentValues(NewUserInfoBean userInfo) {
        NewUserInfoBean.ResBean.DataBean info = userInfo.getRes().getData();
        ContentValues values = new ContentValues();
        values.put("user_id", info.getId());
        values.put("fansNumber", info.getFansNumber());
        values.put("avatar", info.getPhotourl());
        values.put("coin", info.getCurrencyBalance());   //用户金币余额
        values.put("createtime", info.getCreatetime() / 1000);
        values.put("isauthor", info.getIsauthor());
        values.put("lastlogin", info.getLastlogin() / 1000);
        values.put("nickname", info.getNickname());
        values.put("pass", info.getPass());
        values.put("phone", info.getPhone());
        values.put("regdate", info.getRegdate() / 1000);
        values.put("state", info.getState());
        values.put("uname", info.getUname());
        values.put("updatetime", info.getUpdatetime() / 1000);
        values.put("userFocusOthers", info.getUserFocusOthers());
        values.put("sex", info.getSex());

        return values;
    }

    /**
     * Updates the rows whose user_id matches; the result is BaseDao.update's success flag.
     */
    public boolean updateUserById(ContentValues values, long userId) {
        return update(values, "user_id =?", new String[]{String.valueOf(userId)});
    }

    @Override
    public String getTableName() {
        return "user";
    }
}
