/*
 * Serializable holder for one user's profile. It covers id, nickname, avatar and mobile, four int
 * VIP and registration values, two coin counts, and the sign-in and VIP flags, each with a getter
 * and setter. Serializable lets Java serialization write every field of an instance.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/**
 * user
 */

public class RespUserInfo implements Serializable{

    //是否vip
    private boolean vip_state;
    //是否签到
    private boolean sign_in;
    /**
     * An int, so an id that was never set reads as 0.
     */
    private int user_id;
    private String user_nick;
    /**
     * user_avatar and user_mobile stay null until set, unlike the int fields, which default to 0.
     */
    private String user_avatar;
    private String user_mobile;
    /**
     * Time values are stored as int, so a value beyond 2,147,483,647 cannot be read into them.
     */
    private int user_reg_time;
    private int user_vip_level;
    private int user_vip_time;
    private int user_vip_expiry;
    /**
     * user_coin and user_premium are separate counts. Nothing here sums them, so a total must be
     * computed by the caller.
     */
    private int user_coin;
    private int user_premium;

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
     * Returns false when the value was never set, the same as an explicit false.
     */
    public boolean isSign_in() {
        return sign_in;
    }

    /**
     * Has the same false default when unset as isSign_in.
     */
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

    public void setVip_state(boolean vip_state) {
        this.vip_state = vip_state;
    }

    /**
     * Prints all twelve fields and quotes the three String fields, where a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "RespUserInfo{" +
                "user_id=" + user_id +
                ", user_nick='" + user_nick + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", user_mobile='" + user_mobile + '\'' +
                ", user_reg_time=" + user_reg_time +
                ", user_vip_level=" + user_vip_level +
                ", user_vip_time=" + user_vip_time +
                ", user_vip_expiry=" + user_vip_expiry +
                ", user_coin=" + user_coin +
                ", user_premium=" + user_premium +
                ", sign_in=" + sign_in +
                ", vip_state=" + vip_state +
                '}';
    }
}
