/*
 * Callbacks through which a phone-login presenter returns user info, the submit result, the
 * code-sent message and errors to its screen.
 */
package com.mirotro.academy.ui.login.phonelogin.view;

import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.NewUserInfoBean;

public interface PhoneLoginView {
    /**
     * @param userInfo 用户信息
     */
    void onNewUserInfo(NewUserInfoBean userInfo);

    /**
     * 提交结果
     */
    void onSubmitResult(JiuResult<Void> voidJiuResult);

    /**
     * 请求发送验证码
     */
    void onCodeSent(String message);

    /**
     * 错误
     */
    void onError(String message);
}
