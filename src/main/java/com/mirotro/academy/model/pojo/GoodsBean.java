package com.mirotro.academy.model.pojo;

/**
 * One recharge option: the coins it buys and its price in yuan.
 */
public class GoodsBean {

    private final long price;
    private final long amount;

    /**
     * Amount in coins comes first, then price, unlike the order of the fields.
     */
    public GoodsBean(long amount, long price) {
        this.amount = amount;
        this.price = price;
    }

    public long getPrice() {
        return price;
    }

    public long getAmount() {
        return amount;
    }
}
