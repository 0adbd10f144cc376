/*
 * Callbacks the presenter uses to deliver record pages, shelf rows and error messages to the
 * screen.
 */
package com.mirotro.academy.ui.mine.minereadlog;

import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.model.jiuhuai.JiuRecordBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;

import java.util.List;

public interface MineReadLogView {
    void showReadLogs(JiuResult<List<JiuRecordBean>> result);
    void showLoadError(String string);
    void showLocalBooks(List<BookLocalTable> tables);
}
