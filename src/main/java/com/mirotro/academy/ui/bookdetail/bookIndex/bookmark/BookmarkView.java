/*
 * Callbacks BookmarkPresenter uses to show loaded bookmarks, delete outcomes and load errors.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex.bookmark;

import com.mirotro.academy.model.pojo.BookmarksBean;

public interface BookmarkView {

    void showBookmarks(BookmarksBean bookmarks);

    void showDeleteResult(boolean success, String message, int bookmarkId);

    void onError(String errMsg);
}
