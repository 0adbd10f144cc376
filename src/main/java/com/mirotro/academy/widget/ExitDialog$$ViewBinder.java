/*
 * Butter Knife view binder for ExitDialog. bind looks up each required view in source by id and
 * assigns it to the matching package-visible field of the target, casting the two TextViews and
 * two Buttons; unbind nulls the same six fields.
 */
package com.mirotro.academy.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class ExitDialog$$ViewBinder<T extends ExitDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exit_title_hint, "field 'mExitTitleHint'");
    target.mExitTitleHint = (TextView) finder.castView(view, R.id.exit_title_hint, "field 'mExitTitleHint'");
    view = finder.findRequiredView(source, R.id.exit_display, "field 'mExitDisplay'");
    target.mExitDisplay = (TextView) finder.castView(view, R.id.exit_display, "field 'mExitDisplay'");
    view = finder.findRequiredView(source, R.id.exit_hint_group, "field 'mExitHintGroup'");
    target.mExitHintGroup = view;
    view = finder.findRequiredView(source, R.id.ll_compat, "field 'll_compat'");
    target.ll_compat = view;
    view = finder.findRequiredView(source, R.id.exit_ok, "field 'exit_ok'");
    target.exit_ok = (Button) finder.castView(view, R.id.exit_ok, "field 'exit_ok'");
    view = finder.findRequiredView(source, R.id.exit_cancel, "field 'exit_cancel'");
    target.exit_cancel = (Button) finder.castView(view, R.id.exit_cancel, "field 'exit_cancel'");
  }

  @Override
  public void unbind(T target) {
    target.mExitTitleHint = null;
    target.mExitDisplay = null;
    target.mExitHintGroup = null;
    target.ll_compat = null;
    target.exit_ok = null;
    target.exit_cancel = null;
  }
}
