/*
 * Screen with three ranking tabs for one book's fans, each backed by a RankingFansFragment built
 * from its tab index and the book id. A CommonTabLayout and a ViewPager are kept in step by two
 * listeners: selecting a tab moves the pager, and selecting a page moves the tab. bookId is read
 * in initView and used in initData, so the fragments see the intent's value only if initView runs
 * first; otherwise they get 0.
 */
package com.mirotro.academy.ui.bookdetail.fansranking;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelvovo.app.R;
import com.mirotro.academy.model.entity.TabEntity;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.bookdetail.fansranking.fragment.RankingFansFragment;

import java.util.ArrayList;

public class FansRankingActivity extends BaseActivity {

    @Bind(R.id.vp_ranklist)
    ViewPager mViewPager;
    @Bind(R.id.ctablayout)
    CommonTabLayout mCTabLayout;
    @Bind(R.id.toobar_shelf)
    Toolbar mToobar;
    @Bind(R.id.toobar_title)
    TextView mToobarTitle;
    private int bookId;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private String[] titles;
    private Fragment[] fragments;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_fans_ranking;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // The array length fixes the number of tabs, fragments and pager pages.
        titles = new String[]{"周榜", "月榜", "总榜"};
        fragments = new Fragment[titles.length];
        // Cleared first so that calling initData again does not append duplicate tabs.
        tabEntities.clear();
        for (int i = 0; i < titles.length; i++) {
            // Index i (0, 1 or 2) tells each fragment which ranking it shows; instances are
            // created once and kept in the array.
            fragments[i] = RankingFansFragment.newInstance(i,bookId);
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        mCTabLayout.setTabData(tabEntities);
        mViewPager.setAdapter(new RankingPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps all three pages alive, so switching tabs does not
        // rebuild a fragment's view.
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing "book_id" extra gives 0.
        bookId = getIntent().getIntExtra("book_id", 0);
        mToobar.setNavigationOnClickListener(v -> finish());
        mCTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the tab listener above: a swipe updates the tab, so both controls always
                // show the same position.
                mCTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

        });
    }

    /**
     * Serves the prebuilt fragments array, so position must lie in 0..2. FragmentPagerAdapter
     * calls getItem only when the fragment is not already in the FragmentManager.
     */
    private class RankingPagerAdapter extends FragmentPagerAdapter {

        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
