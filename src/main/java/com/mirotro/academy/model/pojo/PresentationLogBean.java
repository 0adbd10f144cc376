/*
 * Mutable record of one gift log entry, made of an int id, four int premium values and a String
 * type. Each field has a getter and setter, and toString prints all six fields.
 */
package com.mirotro.academy.model.pojo;

/**
 * 赠送记录
 * PresentationLog
 */

public class PresentationLogBean {
    /**
     * id : 4
     * premium_coin : 7
     * premium_remain : 11
     * premium_create : 1
     * premium_end : 1
     * type : 3
     */

    private int id;
    /**
     * The four premium values are ints, so a value that was never set reads as 0.
     */
    private int premium_coin;
    private int premium_remain;
    private int premium_create;
    private int premium_end;
    /**
     * Kept as a String, although the sample above shows a number, so callers compare or parse it
     * as text.
     */
    private String type;

    public int getId() {
        return id;
    }

    public int getPremium_coin() {
        return premium_coin;
    }

    public int getPremium_create() {
        return premium_create;
    }

    public int getPremium_end() {
        return premium_end;
    }

    public int getPremium_remain() {
        return premium_remain;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPremium_coin(int premium_coin) {
        this.premium_coin = premium_coin;
    }

    public void setPremium_create(int premium_create) {
        this.premium_create = premium_create;
    }

    public void setPremium_end(int premium_end) {
        this.premium_end = premium_end;
    }

    public void setPremium_remain(int premium_remain) {
        this.premium_remain = premium_remain;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Labels its output PresentationLog rather than the class name, and quotes only type.
     */
    @Override
    public String toString() {
        return "PresentationLog{" +
                "id=" + id +
                ", premium_coin=" + premium_coin +
                ", premium_remain=" + premium_remain +
                ", premium_create=" + premium_create +
                ", premium_end=" + premium_end +
                ", type='" + type + '\'' +
                '}';
    }
}
