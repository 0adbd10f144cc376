/*
 * Fills CommonDialog's three TextView fields from views found by id in the source view. On unbind
 * it nulls them, so the dialog no longer holds those views.
 */
package com.mirotro.academy.util;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

// Generated code from Butter Knife. Do not modify!
public class CommonDialog$$ViewBinder<T extends CommonDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if the layout lacks this id, binding fails with an exception
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.dialog_common_button_negative, "field 'mNegativeButton'");
    target.mNegativeButton = finder.castView(view, R.id.dialog_common_button_negative, "field 'mNegativeButton'");
    view = finder.findRequiredView(source, R.id.dialog_common_button_positive, "field 'mPostiveButton'");
    target.mPostiveButton = finder.castView(view, R.id.dialog_common_button_positive, "field 'mPostiveButton'");
    view = finder.findRequiredView(source, R.id.dialog_common_tip_text, "field 'mTipTextView'");
    target.mTipTextView = finder.castView(view, R.id.dialog_common_tip_text, "field 'mTipTextView'");
  }

  /**
   * Reached through ButterKnife.unbind, which CommonDialog calls from onDetachedFromWindow.
   */
  @Override public void unbind(T target) {
    target.mNegativeButton = null;
    target.mPostiveButton = null;
    target.mTipTextView = null;
  }
}
