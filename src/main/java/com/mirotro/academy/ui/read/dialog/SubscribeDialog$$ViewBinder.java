/*
 * Connects SubscribeDialog's nine annotated view fields to the views in its content layout,
 * looking each one up by id and casting it to the field's declared type. unbind sets the same nine
 * fields back to null.
 */
package com.mirotro.academy.ui.read.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class SubscribeDialog$$ViewBinder<T extends SubscribeDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView requires each id to be present in source. The quoted field description is the
   * text used in ButterKnife's error message when a view is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subscribe_submit, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.subscribe_submit, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.subscribe_checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.subscribe_checkbox, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.subscribe_batch_button, "field 'mBatchButton'");
    target.mBatchButton = finder.castView(view, R.id.subscribe_batch_button, "field 'mBatchButton'");
    view = finder.findRequiredView(source, R.id.subscribe_hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.subscribe_hint, "field 'mHint'");
    view = finder.findRequiredView(source, R.id.subscribe_hint_2, "field 'mHint2'");
    target.mHint2 = finder.castView(view, R.id.subscribe_hint_2, "field 'mHint2'");
    view = finder.findRequiredView(source, R.id.subscribe_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.subscribe_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.subscribe_display_price, "field 'mDisplayPrice'");
    target.mDisplayPrice = finder.castView(view, R.id.subscribe_display_price, "field 'mDisplayPrice'");
    view = finder.findRequiredView(source, R.id.subscribe_display_surplus, "field 'mDisplaySurplus'");
    target.mDisplaySurplus = finder.castView(view, R.id.subscribe_display_surplus, "field 'mDisplaySurplus'");
    view = finder.findRequiredView(source, R.id.subscribe_status, "field 'mXLoadingView'");
    target.mXLoadingView = finder.castView(view, R.id.subscribe_status, "field 'mXLoadingView'");
  }

  /**
   * The fields are cleared so the dialog no longer holds references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mButton = null;
    target.mCheckBox = null;
    target.mBatchButton = null;
    target.mHint = null;
    target.mHint2 = null;
    target.mTitle = null;
    target.mDisplayPrice = null;
    target.mDisplaySurplus = null;
    target.mXLoadingView = null;
  }
}
