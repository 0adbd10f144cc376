/*
 * Callbacks through which PayLogPresenter delivers a loaded log page or an error message to the
 * screen.
 */
package com.mirotro.academy.ui.mine.payLog;

import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.RechargeLogBean;

import java.util.List;

public interface PayLogView {

    public void showLogs(JiuResult<List<RechargeLogBean>> logBeans);

    public void showError(String errorMsg);
}
