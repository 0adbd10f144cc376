/*
 * Binds AuthorActivity's five view fields with ButterKnife. bind looks up each id in the source
 * and casts the view to the field's type, and unbind clears the same five fields.
 */
package com.mirotro.academy.ui.bookdetail.author;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;
import com.youth.xframe.widget.loadingview.XLoadingView;

public class AuthorActivity$$ViewBinder<T extends AuthorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so every listed
    // view must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.xloading_chapter, "field 'xLoadingView'");
    target.xLoadingView = finder.castView(view, R.id.xloading_chapter, "field 'xLoadingView'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, any later access to these views from the activity meets null.
    target.toolbar = null;
    target.mToolbarTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.xLoadingView = null;
  }
}
