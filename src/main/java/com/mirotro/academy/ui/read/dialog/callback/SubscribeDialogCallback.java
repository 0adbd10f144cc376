/*
 * Receives either a plain message from a subscribe dialog, or a code and message together with a
 * tips bean.
 */
package com.mirotro.academy.ui.read.dialog.callback;

import com.mirotro.academy.model.pojo.SubscribeTipsBean;

public interface SubscribeDialogCallback {

  void onMessage(String message);

  void onSubscribeTips(int code, String message, SubscribeTipsBean tips);
}
