/*
 * Connects CommRvFragment's two view fields to its inflated layout. bind looks each view up by id
 * and casts it into swipeRefresh or mRvComm, and unbind clears both so the fragment drops its
 * references to the old views.
 */
package com.mirotro.academy.ui.listpage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class CommRvFragment$$ViewBinder<T extends com.mirotro.academy.ui.listpage.fragment.CommRvFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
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
