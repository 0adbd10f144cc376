/*
 * Hosts the app's four main pages as fragments in a pager driven by the bottom tab bar. initView
 * builds the fragment list and the tab entries in the same order, so tab i is page i. initData
 * then subscribes to TabSwitchEvent on RxBus so other screens can pick a tab, and shows the
 * privacy dialog when it has not been accepted. onDestroy disposes that subscription. No presenter
 * is used.
 */
package com.mirotro.academy.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirotro.academy.model.entity.TabEntity;
import com.mirotro.academy.model.event.TabSwitchEvent;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.home.bookcase.HomeFragment;
import com.mirotro.academy.ui.home.cabinet.CabinetFragment;
import com.mirotro.academy.ui.home.mine.UserFragment;
import com.mirotro.academy.ui.home.shelf.fragment.ShelfItemFragment;
import com.mirotro.academy.ui.read.dialog.PrivacyDialog;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.util.PrefsUtils;
import com.mirotro.academy.widget.NoScrollViewPager;
import com.network.core.rxbus.RxBus;
import com.pelvovo.app.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import io.reactivex.disposables.Disposable;

/**
 * Main screen: four bottom tabs (shelf, bookstore, cabinet, me) over a pager that keeps every
 * fragment alive and gives them the visibility calls of a pager; a TabSwitchEvent switches tabs.
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.vp_main_content)
    NoScrollViewPager mViewPager;
    @Bind(R.id.tab_main_bottom)
    CommonTabLayout mTabLayout;

    private final List<Fragment> fragments = new ArrayList<>();
    private Disposable tabSwitch;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        fragments.add(new ShelfItemFragment());
        fragments.add(new HomeFragment());
        fragments.add(new CabinetFragment());
        fragments.add(new UserFragment());
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity(getString(R.string.tab_bookcase), R.mipmap.tab_shujia_1, R.mipmap.tab_shujia_1_un));
        tabs.add(new TabEntity(getString(R.string.tab_bookstore), R.mipmap.tab_shujia_2, R.mipmap.tab_shujia_2_un));
        tabs.add(new TabEntity(getString(R.string.tab_bookcabinet), R.mipmap.tab_shujia_3, R.mipmap.tab_shujia_3_un));
        tabs.add(new TabEntity(getString(R.string.tab_bookme), R.mipmap.tab_shujia_4, R.mipmap.tab_shujia_4_un));
        mViewPager.setScroll(false);
        // With a limit of 4 and four pages, the three pages not shown all stay within range, so
        // switching tabs never rebuilds a fragment.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mTabLayout.setTabData(tabs);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false turns off the smooth scroll, so a tap jumps straight to the page.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void initData() {
        // Subscribed in initData, after initView, so the tab bar and pager exist when an event
        // arrives; the event's type is used directly as the tab index.
        tabSwitch = RxBus.getInstance().toObservable(TabSwitchEvent.class)
                .subscribe(event -> switchTab(event.getType()));
        // Any stored value other than 1, including the 0 default passed here, brings up the
        // privacy dialog each time this activity is created.
        if (PrefsUtils.getInt2(this, AppConstants.KEY_PRIVACY_ACCEPTED, 0) != 1) {
            new PrivacyDialog(this).show();
        }
    }

    /**
     * Sets the tab bar and the pager separately so both show the same page; index must be 0 to 3,
     * matching the four pages.
     */
    public void switchTab(int index) {
        mTabLayout.setCurrentTab(index);
        mViewPager.setCurrentItem(index, false);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so a later TabSwitchEvent no longer reaches this screen.
        if (tabSwitch != null) {
            tabSwitch.dispose();
        }
        super.onDestroy();
    }
}
