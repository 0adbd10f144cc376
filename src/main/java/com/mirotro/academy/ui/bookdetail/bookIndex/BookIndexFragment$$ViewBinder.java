/*
 * Looks up the chapter list, the download button, the loading view and the floating volume header
 * of BookIndexFragment by id, and fills its fields with them. unbind clears the same four fields,
 * so the fragment must not touch them once its views are released.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class BookIndexFragment$$ViewBinder<T extends com.mirotro.academy.ui.bookdetail.bookIndex.BookIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the id is missing, so fragment_book_index
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.book_index_list, "field 'mIndexList'");
    target.mIndexList = finder.castView(view, R.id.book_index_list, "field 'mIndexList'");
    view = finder.findRequiredView(source, R.id.book_index_download, "field 'mDownloadView'");
    target.mDownloadView = finder.castView(view, R.id.book_index_download, "field 'mDownloadView'");
    view = finder.findRequiredView(source, R.id.xloading_chapter, "field 'xLoadingView'");
    target.xLoadingView = finder.castView(view, R.id.xloading_chapter, "field 'xLoadingView'");
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tvStickyHeaderView'");
    target.tvStickyHeaderView = finder.castView(view, R.id.tv_header, "field 'tvStickyHeaderView'");
  }

  @Override public void unbind(T target) {
    target.mIndexList = null;
    target.mDownloadView = null;
    target.xLoadingView = null;
    target.tvStickyHeaderView = null;
  }
}
