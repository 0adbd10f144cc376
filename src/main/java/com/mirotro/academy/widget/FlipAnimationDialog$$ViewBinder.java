/*
 * Butter Knife view binder for FlipAnimationDialog. bind finds each of the five required views in
 * source by id, casts it to CheckedTextView and stores it in the target field of the same number;
 * unbind nulls all five fields. The field names quoted in each lookup only label a failure when an
 * id is missing, so they must match the fields being assigned.
 */
package com.mirotro.academy.widget;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class FlipAnimationDialog$$ViewBinder<T extends FlipAnimationDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is found and cast before it is assigned, so a missing id or a wrong widget type
    // fails right away instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.flip_animation_1, "field 'mCheckedTextView1'");
    target.mCheckedTextView1 = (CheckedTextView) finder.castView(view, R.id.flip_animation_1, "field 'mCheckedTextView1'");
    view = finder.findRequiredView(source, R.id.flip_animation_2, "field 'mCheckedTextView2'");
    target.mCheckedTextView2 = (CheckedTextView) finder.castView(view, R.id.flip_animation_2, "field 'mCheckedTextView2'");
    view = finder.findRequiredView(source, R.id.flip_animation_3, "field 'mCheckedTextView3'");
    target.mCheckedTextView3 = (CheckedTextView) finder.castView(view, R.id.flip_animation_3, "field 'mCheckedTextView3'");
    view = finder.findRequiredView(source, R.id.flip_animation_4, "field 'mCheckedTextView4'");
    target.mCheckedTextView4 = (CheckedTextView) finder.castView(view, R.id.flip_animation_4, "field 'mCheckedTextView4'");
    view = finder.findRequiredView(source, R.id.flip_animation_5, "field 'mCheckedTextView5'");
    target.mCheckedTextView5 = (CheckedTextView) finder.castView(view, R.id.flip_animation_5, "field 'mCheckedTextView5'");
  }

  @Override
  public void unbind(T target) {
    target.mCheckedTextView1 = null;
    target.mCheckedTextView2 = null;
    target.mCheckedTextView3 = null;
    target.mCheckedTextView4 = null;
    target.mCheckedTextView5 = null;
  }
}
