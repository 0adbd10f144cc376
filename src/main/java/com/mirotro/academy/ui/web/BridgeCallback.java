/*
 * Actions the JavaScript bridge runs on the main thread for a web page; getUserId,
 * showMessageToast and login must be implemented, while the other actions do nothing unless a
 * subclass overrides them.
 */
package com.mirotro.academy.ui.web;

import android.support.annotation.UiThread;

public abstract class BridgeCallback {

    @UiThread
    public abstract int getUserId();

    @UiThread
    public abstract void showMessageToast(String message);

    @UiThread
    public void joinToQQGroup(String key) {
    }

    @UiThread
    public abstract void login();

    @UiThread
    public void openAppMarket() {
    }

    @UiThread
    public void shareToAll() {
    }

    @UiThread
    public void shareToQQ() {
    }

    @UiThread
    public void shareToWeChat() {
    }

    @UiThread
    public void startWechatPay(String orderId, String money, String productName) {
    }

    @UiThread
    public void startAlipay(String orderId, String money, String productName) {
    }

    @UiThread
    public void  saveToPhotosAndOpenWx(String qrCode) {
    }
}
