/*
 * Holds a token alongside a nested UserBean of account fields, both as plain get/set holders.
 * Nothing links the two: setToken and setUser each change one field, so a token and a user can
 * come from different sources. UserBean is static, so it can be built without an outer
 * NewUserBean.
 */
package com.mirotro.academy.model.pojo;

public class NewUserBean {
    /**
     * Null until setToken runs; the class does no check on its form.
     */
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private int user_id;
        private String user_nick;
        private String user_mobile;
        /**
         * user_reg_time, user_vip_time and user_vip_expiry are ints, so each holds at most
         * 2147483647.
         */
        private int user_reg_time;
        private int user_vip_time;
        private int user_vip_expiry;
        private int user_premium;
        private String user_avatar;
        /**
         * vip_state is a boolean kept apart from user_vip_time, user_vip_expiry and
         * user_vip_level; no code here derives one from the others, so they can disagree.
         */
        private boolean vip_state;
        private int user_coin;
        private boolean sign_in;

        public String getUser_avatar() {
            return user_avatar;
        }

        public int getUser_coin() {
            return user_coin;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public int getUser_premium() {
            return user_premium;
        }

        public int getUser_reg_time() {
            return user_reg_time;
        }

        public int getUser_vip_expiry() {
            return user_vip_expiry;
        }

        public int getUser_vip_level() {
            return user_vip_level;
        }

        public int getUser_vip_time() {
            return user_vip_time;
        }

        /**
         * Named isSign_in, so JavaBeans introspection sees a boolean property sign_in.
         */
        public boolean isSign_in() {
            return sign_in;
        }

        public boolean isVip_state() {
            return vip_state;
        }

        public void setSign_in(boolean sign_in) {
            this.sign_in = sign_in;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_coin(int user_coin) {
            this.user_coin = user_coin;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public void setUser_premium(int user_premium) {
            this.user_premium = user_premium;
        }

        public void setUser_reg_time(int user_reg_time) {
            this.user_reg_time = user_reg_time;
        }

        public void setUser_vip_expiry(int user_vip_expiry) {
            this.user_vip_expiry = user_vip_expiry;
        }

        public void setUser_vip_level(int user_vip_level) {
            this.user_vip_level = user_vip_level;
        }

        public void setUser_vip_time(int user_vip_time) {
            this.user_vip_time = user_vip_time;
        }

        /**
         * Declared after the methods that use it, which Java allows because field order in a class
         * body does not affect access from methods.
         */
        private int user_vip_level;

        public void setVip_state(boolean vip_state) {
            this.vip_state = vip_state;
        }
    }
}
