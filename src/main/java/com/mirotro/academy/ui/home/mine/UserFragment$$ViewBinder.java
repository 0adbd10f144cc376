/*
 * Connects UserFragment's two bound fields to views found by id in the given source, failing if
 * either view is missing. On unbind it clears both fields again, so the fragment drops its view
 * references.
 */
package com.mirotro.academy.ui.home.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_minelist, "field 'mRvMinelist'");
    target.mRvMinelist = finder.castView(view, R.id.rv_minelist, "field 'mRvMinelist'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override public void unbind(T target) {
    target.mRvMinelist = null;
    target.mToolbarTitle = null;
  }
}
