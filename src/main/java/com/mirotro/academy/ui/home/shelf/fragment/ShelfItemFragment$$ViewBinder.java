/*
 * Fills the shelf fragment's view fields from its inflated layout and clears them again. bind
 * looks up each required view by resource id, casts it to the field's type and stores it on the
 * target. unbind nulls the same nine fields, so it belongs after the view is gone and before any
 * later bind.
 */
package com.mirotro.academy.ui.home.shelf.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class ShelfItemFragment$$ViewBinder<T extends com.mirotro.academy.ui.home.shelf.fragment.ShelfItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Through ButterKnife's Finder, a required view that is missing from the layout fails the
    // bind. The quoted field text only labels that error, so it should match the target field's
    // name.
    view = (View) finder.findRequiredView(source, R.id.rv_shlef, "field 'mRvShlef'");
    target.mRvShlef = (RecyclerView) finder.castView(view, R.id.rv_shlef, "field 'mRvShlef'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.img_edit, "field 'mImgEdit'");
    target.mImgEdit = (ImageView) finder.castView(view, R.id.img_edit, "field 'mImgEdit'");
    // The header field is bound from con_recommd_book, whose id does not match the field name. A
    // layout change must keep that id.
    view = (View) finder.findRequiredView(source, R.id.con_recommd_book, "field 'shelfHeader'");
    target.shelfHeader = (ConstraintLayout) finder.castView(view, R.id.con_recommd_book, "field 'shelfHeader'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_sub, "field 'tv_book_sub'");
    target.tv_book_sub = (TextView) finder.castView(view, R.id.tv_book_sub, "field 'tv_book_sub'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_desc, "field 'tv_book_desc'");
    target.tv_book_desc = (TextView) finder.castView(view, R.id.tv_book_desc, "field 'tv_book_desc'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'");
    target.tv_book_name = (TextView) finder.castView(view, R.id.tv_book_name, "field 'tv_book_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_author, "field 'tv_book_author'");
    target.tv_book_author = (TextView) finder.castView(view, R.id.tv_book_author, "field 'tv_book_author'");
    view = (View) finder.findRequiredView(source, R.id.image_book, "field 'image_book'");
    target.image_book = (ImageView) finder.castView(view, R.id.image_book, "field 'image_book'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling every field bound above stops the target from holding views after teardown. Any
    // field added to bind needs a matching line here.
    target.mRvShlef = null;
    target.mToolbarTitle = null;
    target.mImgEdit = null;
    target.shelfHeader = null;
    target.tv_book_sub = null;
    target.tv_book_desc = null;
    target.tv_book_name = null;
    target.tv_book_author = null;
    target.image_book = null;
  }
}
