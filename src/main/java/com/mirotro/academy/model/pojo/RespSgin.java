/*
 * Holds a response made of a boolean read from the JSON key double, an integer list and an int
 * premium, each with a getter and setter.
 */
package com.mirotro.academy.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RespSgin {

    /**
     * double is a Java keyword and cannot be a field name, so Gson maps that JSON key onto doubleX
     * instead.
     */
    @SerializedName("double")
    private boolean doubleX;
    private List<Integer> lottery_list;

    public List<Integer> getLottery_list() {
        return lottery_list;
    }


    private int premium;

    public int getPremium() {
        return premium;
    }

    public boolean isDoubleX() {
        return doubleX;
    }

    public void setDoubleX(boolean doubleX) {
        this.doubleX = doubleX;
    }

    public void setLottery_list(List<Integer> lottery_list) {
        this.lottery_list = lottery_list;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }
}
