/*
 * Copies the activity's eight view references out of the inflated layout into its fields on bind,
 * and clears the same fields on unbind so the activity holds no views afterwards. Each lookup is
 * required, so the layout must contain every listed id.
 */
package com.mirotro.academy.ui.mine.resetmine;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class ResetMine$$ViewBinder<T extends ResetMine> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.user_info_change_user, "field 'user_info_change_user'");
    target.user_info_change_user = finder.castView(view, R.id.user_info_change_user, "field 'user_info_change_user'");
    view = finder.findRequiredView(source, R.id.user_info_avatar, "field 'user_info_avatar'");
    target.user_info_avatar = finder.castView(view, R.id.user_info_avatar, "field 'user_info_avatar'");
    view = finder.findRequiredView(source, R.id.user_info_user_id, "field 'user_info_user_id'");
    target.user_info_user_id = finder.castView(view, R.id.user_info_user_id, "field 'user_info_user_id'");
    view = finder.findRequiredView(source, R.id.user_info_nick_name, "field 'user_info_nick_name'");
    target.user_info_nick_name = finder.castView(view, R.id.user_info_nick_name, "field 'user_info_nick_name'");
    // The group row is stored as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.user_id_group, "field 'user_id_group'");
    target.user_id_group = view;
    // The field name differs from the id: the button with id cb_send_act goes into updateSex, and
    // the label string names the field in error messages.
    view = finder.findRequiredView(source, R.id.cb_send_act, "field 'updateSex'");
    target.updateSex = finder.castView(view, R.id.cb_send_act, "field 'updateSex'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind filled.
    target.toolbar = null;
    target.user_info_change_user = null;
    target.user_info_avatar = null;
    target.user_info_user_id = null;
    target.user_info_nick_name = null;
    target.user_id_group = null;
    target.updateSex = null;
    target.mToolbarTitle = null;
  }
}
