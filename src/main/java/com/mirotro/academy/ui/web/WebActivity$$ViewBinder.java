/*
 * Links the toolbar_title field of a WebActivity to the view with id toolbar_title. bind looks the
 * view up in source, fails if it is missing, casts it and assigns it; unbind sets the field back
 * to null.
 */
package com.mirotro.academy.ui.web;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class WebActivity$$ViewBinder<T extends com.mirotro.academy.ui.web.WebActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar_title = null;
  }
}
