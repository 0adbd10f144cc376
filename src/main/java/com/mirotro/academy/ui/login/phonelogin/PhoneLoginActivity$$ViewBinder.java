/*
 * Binds the views of PhoneLoginActivity's layout to its fields for ButterKnife. bind looks up each
 * id through the Finder. findRequiredView fails with the quoted field name if the view is absent,
 * and castView converts the view to the field's declared type. loginActView is declared as a plain
 * View, so it is assigned without a cast. unbind clears the same nine fields, so the activity
 * keeps no view references afterwards.
 */
package com.mirotro.academy.ui.login.phonelogin;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class PhoneLoginActivity$$ViewBinder<T extends PhoneLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable reused for every lookup; each result is stored in its field before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.phone_login_input_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone_login_input_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.register_input_code, "field 'pass'");
    target.pass = finder.castView(view, R.id.register_input_code, "field 'pass'");
    view = finder.findRequiredView(source, R.id.login_pass_eys, "field 'eye'");
    target.eye = finder.castView(view, R.id.login_pass_eys, "field 'eye'");
    view = finder.findRequiredView(source, R.id.forgetPass, "field 'forgetPass'");
    target.forgetPass = finder.castView(view, R.id.forgetPass, "field 'forgetPass'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.user_btn_act, "field 'loginActView'");
    target.loginActView = view;
    view = finder.findRequiredView(source, R.id.login_wx, "field 'loginWX'");
    target.loginWX = finder.castView(view, R.id.login_wx, "field 'loginWX'");
    view = finder.findRequiredView(source, R.id.login_qq, "field 'loginQQ'");
    target.loginQQ = finder.castView(view, R.id.login_qq, "field 'loginQQ'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.phone = null;
    target.pass = null;
    target.eye = null;
    target.forgetPass = null;
    target.register = null;
    target.loginActView = null;
    target.loginWX = null;
    target.loginQQ = null;
  }
}
