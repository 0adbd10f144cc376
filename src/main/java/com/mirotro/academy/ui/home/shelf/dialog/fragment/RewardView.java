/*
 * Callbacks through which the presenter returns send results, errors and user info to each dialog.
 */
package com.mirotro.academy.ui.home.shelf.dialog.fragment;

import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.NewUserInfoBean;

public interface RewardView {
    void showResult(JiuResult<Void> commResult);

    void onError(String msg);


    void showUserInfo(NewUserInfoBean data);
}
