/*
 * Binds the language dialog's three views to its fields and releases them: bind finds each id in
 * the inflated view, failing if it is absent, and casts it to the field's type, while unbind nulls
 * the same fields once the dialog is destroyed.
 */
package com.mirotro.academy.ui.splash;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class SelectLanguageDialogYueLu$$ViewBinder<T extends SelectLanguageDialogYueLu> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.selectlg_close, "field 'selectlg_close'");
		target.selectlg_close = finder.castView(view, R.id.selectlg_close, "field 'selectlg_close'");
		// The id dialog_sl_cn_hint feeds mConstraintLayoutBoy, whose click reports 0, and
		// dialog_sl feeds mConstraintLayoutGril, whose click reports 1.
		view = finder.findRequiredView(source, R.id.dialog_sl_cn_hint, "field 'mConstraintLayoutBoy'");
		target.mConstraintLayoutBoy = finder.castView(view, R.id.dialog_sl_cn_hint, "field 'mConstraintLayoutBoy'");
		view = finder.findRequiredView(source, R.id.dialog_sl, "field 'mConstraintLayoutGril'");
		target.mConstraintLayoutGril = finder.castView(view, R.id.dialog_sl, "field 'mConstraintLayoutGril'");
	}

	@Override
	public void unbind(T target) {
		target.selectlg_close = null;
		target.mConstraintLayoutBoy = null;
		target.mConstraintLayoutGril = null;
	}
}
