/*
 * Binds the splash screen's image, chronometer text and two viewport views to the activity's
 * fields by id, failing if any is missing, and nulls them again in unbind.
 */
package com.mirotro.academy.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class SplashActivity$$ViewBinder<T extends com.mirotro.academy.ui.splash.SplashActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.splash_subject_image, "field 'mSplashImage'");
		target.mSplashImage = finder.castView(view, R.id.splash_subject_image, "field 'mSplashImage'");
		view = finder.findRequiredView(source, R.id.splash_chronometer, "field 'mChronometerTextView'");
		target.mChronometerTextView = finder.castView(view, R.id.splash_chronometer, "field 'mChronometerTextView'");
		// The viewports are plain View fields, so they are assigned without the cast used for the
		// image and the text.
		view = finder.findRequiredView(source, R.id.splash_ad_viewport, "field 'mAdViewport'");
		target.mAdViewport = view;
		view = finder.findRequiredView(source, R.id.splash_normal_viewport, "field 'mNormalViewport'");
		target.mNormalViewport = view;
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields drops the activity's references to its view tree.
		target.mSplashImage = null;
		target.mChronometerTextView = null;
		target.mAdViewport = null;
		target.mNormalViewport = null;
	}
}
