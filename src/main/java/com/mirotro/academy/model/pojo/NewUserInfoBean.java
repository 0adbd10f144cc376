/*
 * Models a nested response: NewUserInfoBean holds a ResBean, which holds a code, a message and a
 * DataBean of user account fields. Every level implements Serializable and the nested classes are
 * static, so the whole tree can be written as one object graph and each level can be created on
 * its own. None declares serialVersionUID, so Java derives one from each class's shape, and adding
 * or removing fields can make earlier serialized data fail to read.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

public class NewUserInfoBean implements Serializable {
    /**
     * Null until setRes runs, so reaching data goes through two possibly null steps: getRes() and
     * then getData().
     */
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public static class ResBean implements Serializable {
        /**
         * code is a String, so success or failure checks compare text, not numbers; the expected
         * values are not defined here.
         */
        private String code;
        private String message;
        private DataBean data;

        public String getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Most fields have both a getter and a setter, but commendNumber and yuepiaoNumber have
         * only getters, so only code that writes fields directly, such as reflection, can give
         * them a value other than 0.
         */
        public static class DataBean implements Serializable {
            private int id;
            private String uname;
            private String nickname;
            private String photourl;
            private String phone;
            private String pass;
            /**
             * isauthor, sex and state are ints with no fixed set of values here; their setters
             * store any number given.
             */
            private int isauthor;
            private int sex;
            private int state;
            /**
             * lastlogin, regdate, createtime and updatetime are longs; the other numbers here are
             * ints.
             */
            private long lastlogin;
            private long regdate;
            private long createtime;
            private long updatetime;
            /**
             * currencyBalance is an int with a plain setter, so it takes negative values as given.
             */
            private int currencyBalance;
            private int yuepiaoNumber;
            private int commendNumber;
            /**
             * userFocusOthers and fansNumber are separate counts, each set on its own, and nothing
             * here keeps either in step with other data.
             */
            private int userFocusOthers;
            private int fansNumber;

            public int getCommendNumber() {
                return commendNumber;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getCurrencyBalance() {
                return currencyBalance;
            }

            public int getFansNumber() {
                return fansNumber;
            }

            public int getId() {
                return id;
            }

            public int getIsauthor() {
                return isauthor;
            }

            public long getLastlogin() {
                return lastlogin;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPass() {
                return pass;
            }

            public String getPhone() {
                return phone;
            }

            public String getPhotourl() {
                return photourl;
            }

            public long getRegdate() {
                return regdate;
            }

            public int getSex() {
                return sex;
            }

            public int getState() {
                return state;
            }

            public String getUname() {
                return uname;
            }

            public long getUpdatetime() {
                return updatetime;
            }

            public int getUserFocusOthers() {
                return userFocusOthers;
            }

            public int getYuepiaoNumber() {
                return yuepiaoNumber;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setCurrencyBalance(int currencyBalance) {
                this.currencyBalance = currencyBalance;
            }

            public void setFansNumber(int fansNumber) {
                this.fansNumber = fansNumber;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsauthor(int isauthor) {
                this.isauthor = isauthor;
            }

            public void setLastlogin(long lastlogin) {
                this.lastlogin = lastlogin;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPass(String pass) {
                this.pass = pass;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPhotourl(String photourl) {
                this.photourl = photourl;
            }

            public void setRegdate(long regdate) {
                this.regdate = regdate;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public void setUpdatetime(long updatetime) {
                this.updatetime = updatetime;
            }

            public void setUserFocusOthers(int userFocusOthers) {
                this.userFocusOthers = userFocusOthers;
            }
        }
    }
}
