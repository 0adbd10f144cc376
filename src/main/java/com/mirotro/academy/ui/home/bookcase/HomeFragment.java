/*
 * Hosts the bookstore home page: a CommonTabLayout over a NoScrollViewPager with four pages, three
 * GirlFragment instances for the boy, girl and selected channels and one NewBookFragment, plus a
 * search icon that opens SearchActivity. initRootView fills the fragment and title lists before
 * the adapter reads them, and two listeners keep the selected tab and the visible page in step.
 * While the fragment is resumed it holds one subscription to MineEevent from RxBus's
 * toObservableSticky, which is dropped again on pause and destroy.
 */
package com.mirotro.academy.ui.home.bookcase;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import base.common.app.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelvovo.app.R;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.entity.TabEntity;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.ui.base.BasePresenterFragment;
import com.mirotro.academy.ui.home.bookcase.fragment.GirlFragment;
import com.mirotro.academy.ui.home.bookcase.fragment.NewBookFragment;
import com.mirotro.academy.ui.home.bookcase.presenter.BookcaseTabPresenter;
import com.mirotro.academy.ui.home.bookcase.view.BookcaseMarker;
import com.mirotro.academy.ui.search.SearchActivity;
import com.mirotro.academy.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BasePresenterFragment<BookcaseMarker, BookcaseTabPresenter> implements BookcaseMarker {

    @Bind(R.id.tab_main)
    CommonTabLayout mTabLayout;
    @Bind(R.id.vp_main)
    NoScrollViewPager mViewPager;
    @Bind(R.id.img_search)
    ImageView mSearch;
    @Bind(R.id.bg_home_content)
    View rooyView;

    /**
     * Filled in initRootView; ViewPagerAdapter reads titles by page position, so this array must
     * match fragments in length and order.
     */
    private String[] tabTitles;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**订阅获取当前用户**/
    private CompositeDisposable compositeDisposable=new CompositeDisposable();
    /**
     * Holds the current MineEevent subscription; remove on a CompositeDisposable also disposes it,
     * which is how pause and destroy end it.
     */
    private Disposable disposable;

    ///书城标头
    private String[] getTabTitles() {
        String bookStoreBoy = getResources().getString(R.string.tab_bookstore_boy);
        String bookStoreGirl = getResources().getString(R.string.tab_bookstore_girl);
        String bookStorePay = getResources().getString(R.string.tab_bookstore_newbook);
        String bookStoreFree = getResources().getString(R.string.tab_bookstore_selected);
        // Returned in page order boy, girl, selected, new book, matching the fragments added in
        // initRootView; bookStoreFree holds the selected title and bookStorePay the new-book
        // title.
        return new String[]{bookStoreBoy, bookStoreGirl, bookStoreFree, bookStorePay};
    }

    ///订阅获取当前用户
    public void subscribeMineEvent(){
        // Any earlier subscription is dropped first, so repeated onResume calls leave only one
        // live subscription in the container.
        if (disposable != null) {
            compositeDisposable.remove(disposable);
        }

        RxBus.getInstance().toObservableSticky(MineEevent.class).subscribe(new Observer<MineEevent>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(MineEevent mineEevent) {
                Logger.log("新人福利uBean");
                UserManager.getInstance().hasUser();
            }

            @Override
            public void onError(Throwable e) {
                Logger.log("接收到粘性事件onError");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public  void unsubscribeMineEvent() {
        // The reference is kept after removal; a second remove of the same disposable, as when
        // onDestroy follows onPause, finds nothing in the container and does nothing.
        if (compositeDisposable != null) {
            if (disposable != null) {
                compositeDisposable.remove(disposable);
                Logger.log( "解除粘性事件");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeMineEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribeMineEvent();
    }



    @Override
    public void onResume() {
        super.onResume();
        subscribeMineEvent();
    }

    @Override
    protected BookcaseTabPresenter createPresenter() {
        return new BookcaseTabPresenter();
    }


    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);
        tabTitles = getTabTitles();
        ///男生／女生／精选／新书
        fragments.clear();
        fragments.add(GirlFragment.newInstance(AppConstants.CHANNEL_BOY));
        fragments.add(GirlFragment.newInstance(AppConstants.CHANNEL_GIRL));
        fragments.add(GirlFragment.newInstance(AppConstants.CHANNEL_SELECTED));
        fragments.add(NewBookFragment.newInstance());

        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        tabEntities.clear();
        tabEntities.add(new TabEntity(tabTitles[0], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[1], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[2], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[3], 0, 0));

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

        // A limit equal to the four tabs keeps every page alive once it is created, so switching
        // tabs does not rebuild a page's fragment.
        mViewPager.setOffscreenPageLimit(tabEntities.size());  //ViewPager设置缓存的Fragment个数
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors onTabSelect in the other direction, so swiping the pager also moves the
                // highlighted tab.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSearch.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.frag_home_book_city;
    }

    /**
     * Serves pages straight from the fragments list built in initRootView, so its count and titles
     * follow that list and tabTitles.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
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
