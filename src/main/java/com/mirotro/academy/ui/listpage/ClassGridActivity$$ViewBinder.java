/*
 * Fills the category screen's view fields from its layout and clears them again. Each required
 * view is looked up by id, cast to the field's type and stored on the target, and unbind nulls the
 * same five fields.
 */
package com.mirotro.academy.ui.listpage;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class ClassGridActivity$$ViewBinder<T extends com.mirotro.academy.ui.listpage.ClassGridActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The left list field is bound from vp_comm and the grid from vp_comm_right. Renaming either
    // id in the layout means changing both calls.
    view = (View) finder.findRequiredView(source, R.id.vp_comm, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.vp_comm, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.vp_comm_right, "field 'mGridRecyclerView'");
    target.mGridRecyclerView = (RecyclerView) finder.castView(view, R.id.vp_comm_right, "field 'mGridRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToobar'");
    target.mToobar = (Toolbar) finder.castView(view, R.id.toobar_shelf, "field 'mToobar'");
    view = (View) finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'");
    target.mToobarTitle = (TextView) finder.castView(view, R.id.toobar_title, "field 'mToobarTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_count_all, "field 'mTvBookCountAll'");
    target.mTvBookCountAll = (TextView) finder.castView(view, R.id.tv_book_count_all, "field 'mTvBookCountAll'");
  }

  @Override
  public void unbind(final T target) {
    // Keep this list in step with bind, so every field assigned there is released here.
    target.mRecyclerView = null;
    target.mGridRecyclerView = null;
    target.mToobar = null;
    target.mToobarTitle = null;
    target.mTvBookCountAll = null;
  }
}
