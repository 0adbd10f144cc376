/*
 * Binds MainActivity's view pager and bottom tab layout from the inflated views by id, and clears
 * both fields again on unbind.
 */
package com.mirotro.academy.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class MainActivity$$ViewBinder<T extends com.mirotro.academy.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is not found, naming the field in the message.
		view = finder.findRequiredView(source, R.id.vp_main_content, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.vp_main_content, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.tab_main_bottom, "field 'mTabLayout'");
		target.mTabLayout = finder.castView(view, R.id.tab_main_bottom, "field 'mTabLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mViewPager = null;
		target.mTabLayout = null;
	}
}
