/*
 * Copies four views from a LastRankActivity layout into the target's fields and clears them again.
 * bind looks each id up under source with findRequiredView, which throws when the id is absent,
 * then castView assigns the view to the field's type. unbind sets the same four fields back to
 * null so the views are released.
 */
package com.mirotro.academy.ui.listpage;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class LastRankActivity$$ViewBinder<T extends LastRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_ranklist, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_ranklist, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToobar'");
        target.mToobar = finder.castView(view, R.id.toobar_shelf, "field 'mToobar'");
        view = finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'");
        target.mToobarTitle = finder.castView(view, R.id.toobar_title, "field 'mToobarTitle'");
    }

    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mToobar = null;
        target.mToobarTitle = null;
    }
}
