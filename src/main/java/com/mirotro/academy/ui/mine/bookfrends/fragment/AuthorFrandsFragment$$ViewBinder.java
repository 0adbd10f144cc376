/*
 * Connects AuthorFrandsFragment's @Bind fields to views in its layout through ButterKnife. bind
 * finds the swipe_refresh and rv_comm views, casts them to the field types and assigns them.
 * unbind clears the same two fields.
 */
package com.mirotro.academy.ui.mine.bookfrends.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class AuthorFrandsFragment$$ViewBinder<T extends com.mirotro.academy.ui.mine.bookfrends.fragment.AuthorFrandsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the field description is
    // used in the error message.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_comm, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_comm, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
