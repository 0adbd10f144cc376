package com.network.core.rxbus.event;

/**
 * Error body of a refused request, read for its code (6002: the book no longer exists).
 */
public class LogoutRxBusBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        // A plain holder; code stays 0 until set.
        this.code = code;
    }
}
