/*
 * Binds CodeFragment's registration-screen views from the inflated layout into its package-visible
 * fields, and clears those same fields in unbind. bind does one lookup per field with
 * findRequiredView. Views that have a specific type are converted with castView. The fragment then
 * uses the fields in initData, its click handler and its countdown timer.
 */
package com.mirotro.academy.ui.login.phonelogin.code;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class CodeFragment$$ViewBinder<T extends CodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes only to ButterKnife's messages for a failed lookup or cast. The
    // description is what ties each lookup to its field name.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.register_input_phone, "field 'registerPhone'");
    target.registerPhone = finder.castView(view, R.id.register_input_phone, "field 'registerPhone'");
    view = finder.findRequiredView(source, R.id.register_input_code, "field 'registerCode'");
    target.registerCode = finder.castView(view, R.id.register_input_code, "field 'registerCode'");
    view = finder.findRequiredView(source, R.id.register_input_pwd, "field 'registerPwd'");
    target.registerPwd = finder.castView(view, R.id.register_input_pwd, "field 'registerPwd'");
    view = finder.findRequiredView(source, R.id.register_act_send_code, "field 'sendCode'");
    // sendCode is declared as a plain View in the fragment, so the found view is assigned directly
    // with no castView step. The same holds for sendCodeAct and sendBtn below.
    target.sendCode = view;
    view = finder.findRequiredView(source, R.id.register_act_send_text, "field 'sendCodeText'");
    target.sendCodeText = finder.castView(view, R.id.register_act_send_text, "field 'sendCodeText'");
    // The field named sendCodeAct is bound to user_btn_act_name. CodeFragment's onClick uses this
    // id for submitting.
    view = finder.findRequiredView(source, R.id.user_btn_act_name, "field 'sendCodeAct'");
    target.sendCodeAct = view;
    view = finder.findRequiredView(source, R.id.user_btn_act, "field 'sendBtn'");
    target.sendBtn = view;
  }

  @Override
  public void unbind(T target) {
    // Every one of the eight fields set in bind is nulled here. This leaves the fragment with no
    // view references after unbind, so any later access to them would hit null.
    target.mToolbar = null;
    target.registerPhone = null;
    target.registerCode = null;
    target.registerPwd = null;
    target.sendCode = null;
    target.sendCodeText = null;
    target.sendCodeAct = null;
    target.sendBtn = null;
  }
}
