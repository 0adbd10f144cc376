/*
 * Binds the book-comments screen's eight view fields to views found by id when bind is called, and
 * clears them again in unbind. Each field is looked up as a required view, then cast to the
 * field's declared type, so the layout must contain all eight ids with matching widget types.
 */
package com.mirotro.academy.ui.mine.bookfrends;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.pelvovo.app.R;

/**
 * The bound type must be BookFrandsActivity or a subclass, since bind and unbind write its
 * package-visible view fields directly.
 */
public class BookFrandsActivity$$ViewBinder<T extends com.mirotro.academy.ui.mine.bookfrends.BookFrandsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is only used in the error raised when the id is missing from
    // source or its view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.vp_ranklist, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.vp_ranklist, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.ctablayout, "field 'mCTabLayout'");
    target.mCTabLayout = (CommonTabLayout) finder.castView(view, R.id.ctablayout, "field 'mCTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToobar'");
    target.mToobar = (Toolbar) finder.castView(view, R.id.toobar_shelf, "field 'mToobar'");
    view = (View) finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'");
    target.mToobarTitle = (TextView) finder.castView(view, R.id.toobar_title, "field 'mToobarTitle'");
    view = (View) finder.findRequiredView(source, R.id.image_book, "field 'mBookIcon'");
    target.mBookIcon = (AppCompatImageView) finder.castView(view, R.id.image_book, "field 'mBookIcon'");
    view = (View) finder.findRequiredView(source, R.id.book_name, "field 'mBookName'");
    target.mBookName = (TextView) finder.castView(view, R.id.book_name, "field 'mBookName'");
    view = (View) finder.findRequiredView(source, R.id.book_tag, "field 'mBookTAg'");
    target.mBookTAg = (TextView) finder.castView(view, R.id.book_tag, "field 'mBookTAg'");
    view = (View) finder.findRequiredView(source, R.id.book_fans, "field 'mBookFans'");
    target.mBookFans = (TextView) finder.castView(view, R.id.book_fans, "field 'mBookFans'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field after unbinding stops the activity from keeping references to its old
    // views.
    target.mViewPager = null;
    target.mCTabLayout = null;
    target.mToobar = null;
    target.mToobarTitle = null;
    target.mBookIcon = null;
    target.mBookName = null;
    target.mBookTAg = null;
    target.mBookFans = null;
  }
}
