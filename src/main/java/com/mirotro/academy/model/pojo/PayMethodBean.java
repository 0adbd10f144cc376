/*
 * Pairs an int icon value with a payment name; both are set once in the constructor and only read
 * afterward.
 */
package com.mirotro.academy.model.pojo;

public class PayMethodBean {
    private int payIcon;
    private String payName;

    public PayMethodBean(int payIcon, String payName) {
        this.payIcon = payIcon;
        this.payName = payName;
    }

    public int getPayIcon() {
        return payIcon;
    }

    public String getPayName() {
        return payName;
    }
}
