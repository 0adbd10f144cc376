/*
 * Mutable record of one recharge entry, with an amount, two coin counts and an order time, each
 * with a getter and setter.
 */
package com.mirotro.academy.model.pojo;

/**
 * 充值记录
 */

public class RechargeLogBean {
    /**
     * rmb : 19900
     * giftJiuhuaibi : 500
     * orderTime : 1545816607000
     * jiuhuaibi : 0
     */

    private String rmb;
    private int giftJiuhuaibi;
    /**
     * orderTime and rmb are Strings even though the sample above shows numbers, so callers must
     * parse them before arithmetic or time conversion.
     */
    private String orderTime;
    private int jiuhuaibi;

    public int getGiftJiuhuaibi() {
        return giftJiuhuaibi;
    }

    public int getJiuhuaibi() {
        return jiuhuaibi;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getRmb() {
        return rmb;
    }

    public void setGiftJiuhuaibi(int giftJiuhuaibi) {
        this.giftJiuhuaibi = giftJiuhuaibi;
    }

    public void setJiuhuaibi(int jiuhuaibi) {
        this.jiuhuaibi = jiuhuaibi;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }
}
