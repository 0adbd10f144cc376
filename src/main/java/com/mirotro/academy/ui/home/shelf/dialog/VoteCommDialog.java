/*
 * Shows a bottom sheet with three tabbed pages (recommend, monthly vote, reward), each a fragment
 * built with the same int passed to the constructor. setupTabs builds the titles, pages and tab
 * entries. It then keeps the tab strip and the pager in step in both directions and opens on the
 * tab chosen in showWithTab.
 */
package com.mirotro.academy.ui.home.shelf.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelvovo.app.R;
import com.mirotro.academy.model.entity.TabEntity;
import com.mirotro.academy.ui.home.shelf.dialog.fragment.RecommendDialog;
import com.mirotro.academy.ui.home.shelf.dialog.fragment.RewardDialog;
import com.mirotro.academy.ui.home.shelf.dialog.fragment.VoteDialog;
import com.mirotro.academy.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint warning is suppressed because the constructor takes a book id; the id is kept in the
 * arguments, so a dialog the system recreates through the no-argument constructor still has it.
 */
@SuppressLint("ValidFragment")
public class VoteCommDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    @Bind(R.id.tab_main)
    CommonTabLayout mTabLayout;
    @Bind(R.id.vp_main)
    NoScrollViewPager mViewPager;
    /**
     * tabEntities, tabTitles and fragments share positions: index i is the title, tab and page of
     * the same section.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private String[] tabTitles;
    private List<BottomSheetDialogFragment> fragments = new ArrayList<>();
    private int initialTab = 0;
    private int voteType = 0;

    public VoteCommDialog() {
    }

    /**
     * The int is stored under "book_id" in the arguments and read back into voteType in
     * onCreateView.
     */
    public VoteCommDialog(int type) {
        super();
        Bundle args = new Bundle();
        args.putInt("book_id", type);
        setArguments(args);
    }

    /**
     * Titles are read from resources on each call, so a Context must be attached.
     */
    private String[] getTabTitles() {
        return new String[]{
                getResources().getString(R.string.comm_book_shelf_recommed_text),
                getResources().getString(R.string.comm_book_shelf_monthly_text),
                getResources().getString(R.string.comm_book_shelf_reward_text)
        };
    }

    /**
     * 初始化Tab
     */
    private void setupTabs() {

        tabTitles = getTabTitles();

        // Page order must match the title order from getTabTitles, since the pager and tab strip
        // are linked only by position.
        fragments.add(new RecommendDialog(this.voteType));
        fragments.add(new VoteDialog(this.voteType));
        fragments.add(new RewardDialog(this.voteType));


        // Uses the child fragment manager because the pages live inside this dialog fragment.
        VotePagerAdapter mAdapter = new VotePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        tabEntities.clear();
        tabEntities.add(new TabEntity(tabTitles[0], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[1], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[2], 0, 0));

        mTabLayout.setTabData(tabEntities);
        mTabLayout.setDividerColor(R.color.color_FF5252);
        mViewPager.setScroll(true);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

        });
        // A limit of 3 keeps every page alive while switching tabs.
        mViewPager.setOffscreenPageLimit(tabEntities.size());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors pager swipes back to the tab strip, the counterpart of onTabSelect
                // above.
                mTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Example: showWithTab(fm, 2) opens on the reward page with its tab highlighted.
        mViewPager.setCurrentItem(initialTab);
        mTabLayout.setCurrentTab(initialTab);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.BottomSheet);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vote_common_book_shelf, container, false);
        ButterKnife.bind(this, view);
        voteType = getArguments().getInt("book_id");
        // Binding must come first, since setupTabs uses mTabLayout and mViewPager.
        setupTabs();
        return view;
    }

    public void showWithTab(FragmentManager fragmentManager, int position) {

        // show only commits a transaction, so onCreateView runs later and setupTabs reads the
        // initialTab set next.
        super.show(fragmentManager, "VoteCommDialog");
        this.initialTab = position;
    }

    @Override
    public void onClick(View v) {


    }


    /**
     * Serves pages straight from the fragments list, with the title from tabTitles at the same
     * position.
     */
    private class VotePagerAdapter extends FragmentPagerAdapter {

        public VotePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return tabTitles[position];
        }
    }
}
