/*
 * ButterKnife binder that looks up the four views FansRankingActivity annotates with @Bind and
 * assigns them to its fields. It nulls the same fields on unbind.
 */
package com.mirotro.academy.ui.bookdetail.fansranking;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.pelvovo.app.R;

public class FansRankingActivity$$ViewBinder<T extends com.mirotro.academy.ui.bookdetail.fansranking.FansRankingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source; the description string names
        // the field in that failure message.
        view = finder.findRequiredView(source, R.id.vp_ranklist, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_ranklist, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.ctablayout, "field 'mCTabLayout'");
        target.mCTabLayout = finder.castView(view, R.id.ctablayout, "field 'mCTabLayout'");
        view = finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToobar'");
        target.mToobar = finder.castView(view, R.id.toobar_shelf, "field 'mToobar'");
        view = finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'");
        target.mToobarTitle = finder.castView(view, R.id.toobar_title, "field 'mToobarTitle'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be collected once the screen is unbound.
        target.mViewPager = null;
        target.mCTabLayout = null;
        target.mToobar = null;
        target.mToobarTitle = null;
    }
}
