/*
 * Connects the reset-password fragment's fields to the views in its layout, and later clears them.
 * bind finds each id with findRequiredView and casts the view to the field's type with castView.
 * The quoted field name labels the failure if a view is missing or has the wrong type. unbind
 * nulls the same eight fields, so the fragment keeps no view references once its views are gone.
 */
package com.mirotro.academy.ui.login.phonelogin.reset;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class ResetFragment$$ViewBinder<T extends com.mirotro.academy.ui.login.phonelogin.reset.ResetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.phone_login_input_phone, "field 'phone'");
    target.phone = (EditText) finder.castView(view, R.id.phone_login_input_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.reset_input_code, "field 'code'");
    target.code = (EditText) finder.castView(view, R.id.reset_input_code, "field 'code'");
    // actSendCode and btnAct are plain View fields, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.register_act_send_code, "field 'actSendCode'");
    target.actSendCode = view;
    view = finder.findRequiredView(source, R.id.register_act_send_text, "field 'actSendCodeText'");
    target.actSendCodeText = (TextView) finder.castView(view, R.id.register_act_send_text, "field 'actSendCodeText'");
    // The new-password field pwd is looked up by register_input_code, while the verification code
    // uses reset_input_code.
    view = finder.findRequiredView(source, R.id.register_input_code, "field 'pwd'");
    target.pwd = (EditText) finder.castView(view, R.id.register_input_code, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.login_pass_eys, "field 'eys'");
    target.eys = (ImageView) finder.castView(view, R.id.login_pass_eys, "field 'eys'");
    view = finder.findRequiredView(source, R.id.user_btn_act, "field 'btnAct'");
    target.btnAct = view;
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.phone = null;
    target.code = null;
    target.actSendCode = null;
    target.actSendCodeText = null;
    target.pwd = null;
    target.eys = null;
    target.btnAct = null;
  }
}
