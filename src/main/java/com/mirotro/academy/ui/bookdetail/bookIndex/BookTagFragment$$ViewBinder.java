/*
 * Looks up the bookmark RecyclerView into BookTagFragment.mIndexList by id, failing when the
 * layout lacks book_index_list, and clears the field on unbind.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class BookTagFragment$$ViewBinder<T extends com.mirotro.academy.ui.bookdetail.bookIndex.BookTagFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_index_list, "field 'mIndexList'");
    target.mIndexList = finder.castView(view, R.id.book_index_list, "field 'mIndexList'");
  }

  @Override public void unbind(T target) {
    target.mIndexList = null;
  }
}
