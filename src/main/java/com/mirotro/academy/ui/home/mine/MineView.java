/*
 * Callbacks through which the presenter hands a loaded profile or an error text to the screen.
 */
package com.mirotro.academy.ui.home.mine;

import com.mirotro.academy.model.pojo.NewUserInfoBean;

public interface MineView  {
    void showUserInfo(NewUserInfoBean info);
    void onError(String error);
}
