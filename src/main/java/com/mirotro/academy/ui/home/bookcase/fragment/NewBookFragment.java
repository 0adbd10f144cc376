/*
 * Shows two tabs, "最新发表" and "最新上架", each backed by a CommRvFragment. initView builds the titles
 * and page fragments, then hands a pager adapter to the ViewPager and links the tab layout to it.
 * The adapter reads the fragments and titles arrays, so they must be filled before the adapter is
 * set. initRootView makes a tab tap switch the pager page.
 */
package com.mirotro.academy.ui.home.bookcase.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelvovo.app.R;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.base.LazyLoadFragment;
import com.mirotro.academy.ui.listpage.fragment.CommRvFragment;

public class NewBookFragment extends LazyLoadFragment {
    @Bind(R.id.vp_ranklist)
    ViewPager mViewPager;
    @Bind(R.id.ctablayout)
    SlidingTabLayout mCTabLayout;

    private String[] titles ;
    private Fragment[] fragments;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    /**
     * Only returns a new instance.
     */
    public static NewBookFragment newInstance() {
        return new NewBookFragment();
    }
    @Override
    public void initView() {
        super.initView();
        titles=new String[]{"最新发表", "最新上架"};
        fragments=new Fragment[titles.length];
        for (int i=0;i<titles.length;i++){
            // Each page gets its tab index as a string, "0" or "1", and a null second argument.
            fragments[i] = CommRvFragment.newInstance(String.valueOf(i),null);

        }
        // The child fragment manager nests the pages inside this fragment's lifecycle.
        BookPagerAdapter bookPagerAdapter=new BookPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(bookPagerAdapter);
        mCTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void initRootView(View root) {
        mCTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; reselecting the current tab does nothing.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }
    private class BookPagerAdapter extends FragmentPagerAdapter {
        public BookPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initView; FragmentPagerAdapter asks for an item only
            // when that page's fragment is not already held by the manager.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_newbook;
    }

}
