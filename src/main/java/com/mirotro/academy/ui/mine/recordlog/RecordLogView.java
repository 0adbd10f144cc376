/*
 * Callbacks from RecordLogPresenter: the loaded list, which may be null, or an error message.
 */
package com.mirotro.academy.ui.mine.recordlog;

import com.mirotro.academy.model.pojo.RewardLogBean;

import java.util.List;

public interface RecordLogView {
    void showRecords(List<RewardLogBean> recordBeans);

    void showError(String msg);
}
