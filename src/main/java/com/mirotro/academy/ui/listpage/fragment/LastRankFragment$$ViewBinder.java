/*
 * Wires the two views of LastRankFragment from its layout: bind looks up the swipe-refresh layout
 * and the list by id, fails if either is missing, and casts them into the fragment's fields.
 * unbind sets both fields back to null.
 */
package com.mirotro.academy.ui.listpage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class LastRankFragment$$ViewBinder<T extends LastRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.rv_comm, "field 'mRvComm'");
    target.mRvComm = finder.castView(view, R.id.rv_comm, "field 'mRvComm'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefresh = null;
    target.mRvComm = null;
  }
}
