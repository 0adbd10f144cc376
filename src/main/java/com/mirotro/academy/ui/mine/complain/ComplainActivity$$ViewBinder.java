/*
 * Wires the complaint screen's views into the activity's fields and clears them again. bind looks
 * up twelve views by resource id in the given source, requiring each to exist, and casts each to
 * the type of the field it fills. unbind nulls the same twelve fields. The activity's fields must
 * keep the names and types used here, and the layout must contain every listed id, or binding
 * fails when the screen is created.
 */
package com.mirotro.academy.ui.mine.complain;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class ComplainActivity$$ViewBinder<T extends ComplainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast into the matching field. The quoted text names the field and
   * ends up in ButterKnife's error message if the view is missing or has the wrong type. The order
   * of the pairs does not matter because each one is independent.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_complain, "field 'rg_complain'");
    target.rg_complain = finder.castView(view, R.id.rg_complain, "field 'rg_complain'");
    view = finder.findRequiredView(source, R.id.complain_cheat, "field 'complain_cheat'");
    target.complain_cheat = finder.castView(view, R.id.complain_cheat, "field 'complain_cheat'");
    view = finder.findRequiredView(source, R.id.complain_pornography, "field 'complain_pornography'");
    target.complain_pornography = finder.castView(view, R.id.complain_pornography, "field 'complain_pornography'");
    view = finder.findRequiredView(source, R.id.complain_wrongly_characters, "field 'complain_wrongly_characters'");
    target.complain_wrongly_characters = finder.castView(view, R.id.complain_wrongly_characters, "field 'complain_wrongly_characters'");
    view = finder.findRequiredView(source, R.id.complain_induced_behavior, "field 'complain_induced_behavior'");
    target.complain_induced_behavior = finder.castView(view, R.id.complain_induced_behavior, "field 'complain_induced_behavior'");
    view = finder.findRequiredView(source, R.id.complain_illegality, "field 'complain_illegality'");
    target.complain_illegality = finder.castView(view, R.id.complain_illegality, "field 'complain_illegality'");
    view = finder.findRequiredView(source, R.id.complain_harass, "field 'complain_harass'");
    target.complain_harass = finder.castView(view, R.id.complain_harass, "field 'complain_harass'");
    view = finder.findRequiredView(source, R.id.complain_unauthorized, "field 'complain_unauthorized'");
    target.complain_unauthorized = finder.castView(view, R.id.complain_unauthorized, "field 'complain_unauthorized'");
    view = finder.findRequiredView(source, R.id.complain_other, "field 'complain_other'");
    target.complain_other = finder.castView(view, R.id.complain_other, "field 'complain_other'");
    // The id is tv_commit but the field is tvCommit, so the description string uses the field name
    // rather than the id.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  /**
   * Releases every view reference set by bind, so the activity no longer holds the view tree.
   * After this call, any handler that still touches these fields sees null.
   */
  @Override public void unbind(T target) {
    target.rg_complain = null;
    target.complain_cheat = null;
    target.complain_pornography = null;
    target.complain_wrongly_characters = null;
    target.complain_induced_behavior = null;
    target.complain_illegality = null;
    target.complain_harass = null;
    target.complain_unauthorized = null;
    target.complain_other = null;
    target.tvCommit = null;
    target.toolbar = null;
    target.mToolbarTitle = null;
  }
}
