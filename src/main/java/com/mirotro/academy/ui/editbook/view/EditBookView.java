/*
 * Callbacks through which EditBookPresenter hands loaded shelf books, removal outcomes and error
 * messages to the screen.
 */
package com.mirotro.academy.ui.editbook.view;

import com.network.core.db.table.BookLocalTable;

import java.util.List;

public interface EditBookView {

    /**加载与移除是否发生错误**/
    void showError(String msg);

    /***加载书籍**/
    void showBooks(List<BookLocalTable> books);

    /**移除成功**/
    void onRemoveSuccess();

    /**移除失败**/
    void onRemoveError(String msg);
}
