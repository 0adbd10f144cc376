/*
 * Connects the views of an EditBookActivity layout to its fields and releases them again: bind
 * looks up each view by resource id and casts it to the field's type, and unbind sets the same ten
 * fields back to null.
 */
package com.mirotro.academy.ui.editbook;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class EditBookActivity$$ViewBinder<T extends EditBookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source, so
   * every id listed here must exist in activity_editbook; the same text labels a failed cast.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mImgArrow = finder.castView(finder.findRequiredView(source, R.id.img_arrow, "field 'mImgArrow'"), R.id.img_arrow, "field 'mImgArrow'");
    target.mImgDel = finder.castView(finder.findRequiredView(source, R.id.img_del, "field 'mImgDel'"), R.id.img_del, "field 'mImgDel'");
    target.mTvArrow = finder.castView(finder.findRequiredView(source, R.id.tv_arrow, "field 'mTvArrow'"), R.id.tv_arrow, "field 'mTvArrow'");
    target.mTvDel = finder.castView(finder.findRequiredView(source, R.id.tv_del, "field 'mTvDel'"), R.id.tv_del, "field 'mTvDel'");
    target.mToolbarClose = finder.castView(finder.findRequiredView(source, R.id.toolbar_close, "field 'mToolbarClose'"), R.id.toolbar_close, "field 'mToolbarClose'");
    target.mToolbarChoose = finder.castView(finder.findRequiredView(source, R.id.toolbar_choose, "field 'mToolbarChoose'"), R.id.toolbar_choose, "field 'mToolbarChoose'");
    target.mToolbarTitlie = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitlie'"), R.id.toolbar_title, "field 'mToolbarTitlie'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rc_manage, "field 'mRecyclerView'"), R.id.rc_manage, "field 'mRecyclerView'");
    target.mLlDown = finder.castView(finder.findRequiredView(source, R.id.ll_down, "field 'mLlDown'"), R.id.ll_down, "field 'mLlDown'");
    target.mLlDel = finder.castView(finder.findRequiredView(source, R.id.ll_del, "field 'mLlDel'"), R.id.ll_del, "field 'mLlDel'");
  }

  /**
   * Run when the target is unbound, so the activity stops holding these views; any of these fields
   * read after this is null.
   */
  @Override public void unbind(T target) {
    target.mImgArrow = null;
    target.mImgDel = null;
    target.mTvArrow = null;
    target.mTvDel = null;
    target.mToolbarClose = null;
    target.mToolbarChoose = null;
    target.mToolbarTitlie = null;
    target.mRecyclerView = null;
    target.mLlDown = null;
    target.mLlDel = null;
  }
}
