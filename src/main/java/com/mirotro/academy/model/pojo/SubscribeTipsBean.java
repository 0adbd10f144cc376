package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/**
 * The price in coins of the chapters asked about.
 */
public class SubscribeTipsBean implements Serializable {

    /**
     * The key jiuhuaibi must match the reply's JSON key.
     */
    private int jiuhuaibi;

    public int getJiuhuaibi() {
        return jiuhuaibi;
    }

    public void setJiuhuaibi(int jiuhuaibi) {
        this.jiuhuaibi = jiuhuaibi;
    }
}
