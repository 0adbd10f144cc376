package com.mirotro.academy.model.pojo;

/**
 * One entry of the coin spending log: when ("yyyy-MM-dd HH:mm:ss"), what for, and the amount as
 * shown (e.g. "-10").
 */
public class RewardLogBean {

    private String time;
    private String detail;
    /**
     * Text as shown, sign included. Parse it before any arithmetic.
     */
    private String amount;

    public String getTime() {
        return time;
    }

    public String getDetail() {
        return detail;
    }

    public String getAmount() {
        return amount;
    }
}
