/*
 * Binds the seek-bar dialog's only field: bind finds the required singseek view in source, casts
 * it and assigns it, and unbind clears it again.
 */
package com.mirotro.academy.ui.read.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

// Generated code from Butter Knife. Do not modify!
public class SeekBarDialog$$ViewBinder<T extends com.mirotro.academy.ui.read.dialog.SeekBarDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.singseek, "field 'mSignSeekBar'");
    target.mSignSeekBar = finder.castView(view, R.id.singseek, "field 'mSignSeekBar'");
  }

  @Override public void unbind(T target) {
    target.mSignSeekBar = null;
  }
}
