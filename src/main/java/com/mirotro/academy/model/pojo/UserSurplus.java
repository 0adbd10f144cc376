/*
 * Holds the coin balance read from a reply; an absent field leaves 0.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/**
 * The user's coin balance.
 */
public class UserSurplus implements Serializable {

    private int balance;

    public int getBalance() {
        return balance;
    }
}
