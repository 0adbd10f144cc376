/*
 * Mirrors a nested login response. The outer object holds a ResBean, which holds a code, a message
 * and a DataBean with the user's account fields. Every field is private with a plain getter and
 * setter, and nothing validates or converts values, so a missing part leaves its field null or 0.
 * Callers must null-check getRes and then getData before reading any account field, since each
 * level may be absent.
 */
package com.mirotro.academy.model.pojo;

public class QQloginBean {

    /**
     * Null until setRes runs or a response is mapped onto it, so getRes can return null.
     */
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    /**
     * Declared static, so an instance exists independently of any QQloginBean and can be created
     * on its own.
     */
    public static class ResBean {

        /**
         * Held as a String, so comparisons against a result code are textual, not numeric.
         */
        private String code;
        private String message;
        /**
         * Stays null when unset, so callers must check it before reading any account field.
         */
        private DataBean data;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public DataBean getData() {
            return data;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Holds the account fields of one user as plain mutable values. Nothing here checks ranges
         * or ties fields together, so, for example, currencyBalance and yuepiaoNumber can hold any
         * int, including negatives.
         */
        public static class DataBean {

            /**
             * lastlogin, createtime, regdate and updatetime are the only long fields, so they can
             * hold values beyond the int range that limits the other numbers.
             */
            private long lastlogin;
            private String phone;
            private String photourl;
            private int id;
            private String openid;
            private int fansNumber;
            private int sex;
            /**
             * An int rather than a boolean, so callers compare it with a number instead of testing
             * it directly.
             */
            private int isauthor;
            private long createtime;
            /**
             * An int count, so the largest balance it can hold is 2,147,483,647.
             */
            private int currencyBalance;
            private int userFocusOthers;
            private int commendNumber;
            private String accessToken;
            private String pass;
            private int state;
            private long regdate;
            private String nickname;
            private String uname;
            private long updatetime;
            /**
             * yuepiaoNumber and the other int counters start at 0 when never set, so 0 can mean
             * either a real zero or a missing value.
             */
            private int yuepiaoNumber;

            public long getLastlogin() {
                return lastlogin;
            }

            public String getPhone() {
                return phone;
            }

            public String getPhotourl() {
                return photourl;
            }

            public int getId() {
                return id;
            }

            public String getOpenid() {
                return openid;
            }

            public int getFansNumber() {
                return fansNumber;
            }

            public int getSex() {
                return sex;
            }

            public int getIsauthor() {
                return isauthor;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getCurrencyBalance() {
                return currencyBalance;
            }

            public int getUserFocusOthers() {
                return userFocusOthers;
            }

            public int getCommendNumber() {
                return commendNumber;
            }

            public String getAccessToken() {
                return accessToken;
            }

            public String getPass() {
                return pass;
            }

            public int getState() {
                return state;
            }

            public long getRegdate() {
                return regdate;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUname() {
                return uname;
            }

            public long getUpdatetime() {
                return updatetime;
            }

            public int getYuepiaoNumber() {
                return yuepiaoNumber;
            }

            public void setLastlogin(long lastlogin) {
                this.lastlogin = lastlogin;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPhotourl(String photourl) {
                this.photourl = photourl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public void setFansNumber(int fansNumber) {
                this.fansNumber = fansNumber;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setIsauthor(int isauthor) {
                this.isauthor = isauthor;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setCurrencyBalance(int currencyBalance) {
                this.currencyBalance = currencyBalance;
            }

            public void setUserFocusOthers(int userFocusOthers) {
                this.userFocusOthers = userFocusOthers;
            }

            public void setCommendNumber(int commendNumber) {
                this.commendNumber = commendNumber;
            }

            public void setAccessToken(String accessToken) {
                this.accessToken = accessToken;
            }

            public void setPass(String pass) {
                this.pass = pass;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setRegdate(long regdate) {
                this.regdate = regdate;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public void setUpdatetime(long updatetime) {
                this.updatetime = updatetime;
            }

            public void setYuepiaoNumber(int yuepiaoNumber) {
                this.yuepiaoNumber = yuepiaoNumber;
            }
        }
    }
}
