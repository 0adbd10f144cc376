/*
 * Callbacks through which the reset presenter reports the code request result, a successful reset
 * and errors to the screen.
 */
package com.mirotro.academy.ui.login.phonelogin.view;

import com.mirotro.academy.model.jiuhuai.JiuResult;

public interface ResetPassView {

    /**
     * 发送验证码结果
     */
    void onSendCodeResult(JiuResult<Void> voidJiuResult);

    /**
     * 重置密码成功 关闭页面
     */
    void onResetSuccess(String message);

    /**
     * 错误
     */
    void onError(String message);
}
