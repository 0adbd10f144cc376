package com.mirotro.academy.model.pojo;

/**
 * One recharge option: its price and the coins it buys.
 */
public class GoodsBean {

    private final long price;
    private final long amount;

    public GoodsBean(long price, long amount) {
        this.price = price;
        this.amount = amount;
    }

    public long getPrice() {
        return price;
    }

    public long getAmount() {
        return amount;
    }
}
