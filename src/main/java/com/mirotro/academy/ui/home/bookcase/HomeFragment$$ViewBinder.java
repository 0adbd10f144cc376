/*
 * Connects HomeFragment's four @Bind fields to views found in source by id, and clears them again
 * on unbind.
 */
package com.mirotro.academy.ui.home.bookcase;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.pelvovo.app.R;
import com.mirotro.academy.widget.NoScrollViewPager;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView takes the field description for its failure message, and castView
        // converts the view to the field's declared type; rooyView is a plain View, so it is
        // assigned without a cast.
        view = finder.findRequiredView(source, R.id.tab_main, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_main, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.vp_main, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_main, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.img_search, "field 'mSearch'");
        target.mSearch = finder.castView(view, R.id.img_search, "field 'mSearch'");
        view = finder.findRequiredView(source, R.id.bg_home_content, "field 'rooyView'");
        target.rooyView = view;
    }

    @Override
    public void unbind(T target) {
        // Setting each field to null drops the fragment's hold on the views once they are unbound.
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mSearch = null;
        target.rooyView = null;
    }
}
