/*
 * Looks up the toolbar, tab bar and pager of BookIndexActivity by id, stores them in its fields,
 * and clears the fields on unbind.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class BookIndexActivity$$ViewBinder<T extends com.mirotro.academy.ui.bookdetail.bookIndex.BookIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the layout lacks the id, so the activity
    // layout must contain toobar, tabLayout and view_pager.
    view = finder.findRequiredView(source, R.id.toobar, "field 'mToobar'");
    target.mToobar = finder.castView(view, R.id.toobar, "field 'mToobar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields releases the old view tree, and any later use of them gets null.
    target.mToobar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
