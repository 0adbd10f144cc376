/*
 * Callbacks the profile presenter uses to hand back server data or an error message.
 */
package com.mirotro.academy.ui.mine.resetmine;

import com.mirotro.academy.model.pojo.NewUserInfoBean;

public interface ResetMineView {
    void showUserInfo(NewUserInfoBean bean);

    void onError(String message);
}
