/*
 * Debounces taps: isFastClick returns true within 500 ms of the last accepted click, and rejected
 * calls leave the timer unchanged.
 */
package com.mirotro.academy.util;

public class ClickGuard {
    private long lastClickTime = 0;

    public synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }
}
