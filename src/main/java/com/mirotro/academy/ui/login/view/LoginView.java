/*
 * Callbacks LoginPresenter uses to report login outcomes to the screen: a password or QQ login
 * result, loaded user info, or an error message.
 */
package com.mirotro.academy.ui.login.view;

import com.mirotro.academy.model.pojo.LoginResultBean;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.model.pojo.QQloginBean;

public interface LoginView {

    void onLoginSuccess(LoginResultBean result);

    void onUserInfoLoaded(NewUserInfoBean result);

    void onQQLoginSuccess(QQloginBean result);

    /**
     * 登录失败
     *
     * @param msg 异常信息
     */
    void onError(String msg);

}
