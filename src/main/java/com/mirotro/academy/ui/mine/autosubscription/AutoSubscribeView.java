/*
 * Screen callback that receives the local books loaded for the auto-subscription list.
 */
package com.mirotro.academy.ui.mine.autosubscription;

import com.network.core.db.table.BookLocalTable;

import java.util.List;

public interface AutoSubscribeView {
        /**
         * 显示绑定的本地书籍数据
         */
        void showBookList(List<BookLocalTable> books);
}
