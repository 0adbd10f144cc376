/*
 * Binds ComplainDialog's close, submit and input views by id, using the same ids as the comment
 * dialog, and nulls the three fields on unbind. findRequiredView reports an error naming the field
 * when its id is absent, and castView turns the input into an EditText.
 */
package com.mirotro.academy.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

// Generated code from Butter Knife. Do not modify!
public class ComplainDialog$$ViewBinder<T extends ComplainDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_edit_close, "field 'mViewClose'");
    target.mViewClose = view;
    view = finder.findRequiredView(source, R.id.comment_edit_submit, "field 'mViewSubmit'");
    target.mViewSubmit = view;
    view = finder.findRequiredView(source, R.id.comment_edit_input, "field 'mViewInput'");
    target.mViewInput = finder.castView(view, R.id.comment_edit_input, "field 'mViewInput'");
  }

  @Override public void unbind(T target) {
    target.mViewClose = null;
    target.mViewSubmit = null;
    target.mViewInput = null;
  }
}
