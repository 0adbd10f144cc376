/*
 * Connects SettingActivity's annotated fields to views in its layout. bind finds each required
 * view by id and assigns it, and unbind clears the same eight fields.
 */
package com.mirotro.academy.ui.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view: ButterKnife fails the bind if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's type, here Toolbar.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.send_msg, "field 'sendMsg'");
    // Fields declared as plain View are assigned without a cast.
    target.sendMsg = view;
    view = finder.findRequiredView(source, R.id.catch_clear, "field 'catchClear'");
    target.catchClear = view;
    view = finder.findRequiredView(source, R.id.update_check, "field 'updateCheck'");
    target.updateCheck = view;
    view = finder.findRequiredView(source, R.id.like_chose, "field 'likeChose'");
    target.likeChose = view;
    view = finder.findRequiredView(source, R.id.yin_si, "field 'yinSi'");
    target.yinSi = view;
    view = finder.findRequiredView(source, R.id.about_soft, "field 'aboutSoft'");
    target.aboutSoft = view;
    view = finder.findRequiredView(source, R.id.cb_send_act, "field 'sendMsgImg'");
    // The only other cast, to the field's AppCompatImageButton type.
    target.sendMsgImg = finder.castView(view, R.id.cb_send_act, "field 'sendMsgImg'");
  }

  /**
   * Clearing every field lets the activity drop its view references once unbound.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.sendMsg = null;
    target.catchClear = null;
    target.updateCheck = null;
    target.likeChose = null;
    target.yinSi = null;
    target.aboutSoft = null;
    target.sendMsgImg = null;
  }
}
