/*
 * Links VoteCommDialog's tab layout and pager fields to the views tab_main and vp_main, failing
 * with the field name if either is missing. unbind nulls both again.
 */
package com.mirotro.academy.ui.home.shelf.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.pelvovo.app.R;
import com.mirotro.academy.widget.NoScrollViewPager;

public class VoteCommDialog$$ViewBinder<T extends VoteCommDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_main, "field 'mTabLayout'"), R.id.tab_main, "field 'mTabLayout'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.vp_main, "field 'mViewPager'"), R.id.vp_main, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
