/*
 * Connects ChapterFrandsFragment's swipeRefresh and mRecyclerView fields to the swipe_refresh and
 * rv_comm views through ButterKnife. bind finds, casts and assigns each view, and unbind sets both
 * fields to null.
 */
package com.mirotro.academy.ui.mine.bookfrends.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class ChapterFrandsFragment$$ViewBinder<T extends com.mirotro.academy.ui.mine.bookfrends.fragment.ChapterFrandsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the field description is used in the
    // error message.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.rv_comm, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_comm, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefresh = null;
    target.mRecyclerView = null;
  }
}
