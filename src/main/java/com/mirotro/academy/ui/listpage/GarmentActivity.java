/*
 * Shows three ranking pages in a ViewPager with a CommonTabLayout above it, each page a
 * CarmentRvFragment. initData builds the titles, fragments and tab entries as parallel arrays that
 * share one index, then attaches the pager adapter. initView sets the toolbar and keeps tabs and
 * pager in step: the tab listener moves the pager, and the page listener moves the tab.
 */
package com.mirotro.academy.ui.listpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelvovo.app.R;
import com.mirotro.academy.model.entity.TabEntity;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.listpage.fragment.CarmentRvFragment;
import com.mirotro.academy.ui.listpage.model.EmptyModel;

import java.util.ArrayList;

public class GarmentActivity extends BaseActivity {

  @Bind(R.id.ctablayout)
  CommonTabLayout mCTabLayout;
  @Bind(R.id.toobar_shelf)
  Toolbar mToobar;
  @Bind(R.id.toobar_title)
  TextView mToobarTitle;
  @Bind(R.id.vp_ranklist)
  ViewPager mViewPager;

  private Fragment[] fragments;
  private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
  private String[] titles;

  @Override
  public void initData() {
    super.initData();
    // The length of this array fixes how many fragments, tabs and pages there are.
    titles = new String[] { "周榜", "月榜", "总榜" };

    fragments = new Fragment[titles.length];
    // Clearing first keeps tab entries from piling up if initData runs again.
    tabEntities.clear();
    for (int index = 0; index < titles.length; index++) {
      // Pages 0 and 1 get 50 as the second newInstance argument, and page 2 gets 200.
      if (index == 0 || index == 1) {
        fragments[index] = CarmentRvFragment.newInstance(index, 50);
      } else {
        fragments[index] = CarmentRvFragment.newInstance(index, 200);
      }
      String name = titles[index];
      tabEntities.add(new TabEntity(name, 0, 0));
    }
    mCTabLayout.setTabData(tabEntities);
    //ViewPager
    GarmentPagerAdapter adapter = new GarmentPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(adapter);
    // A limit equal to the page count keeps every fragment attached once it is created, so
    // switching tabs does not rebuild them.
    mViewPager.setOffscreenPageLimit(titles.length);
  }

  @Override
  public void initView() {
    mToobarTitle.setText(getResources().getString(R.string.bookcase_rank_title));
    mToobar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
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
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Swiping the pager updates the highlighted tab, the reverse of the tab listener above.
        mCTabLayout.setCurrentTab(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_garment;
  }

  @Override
  protected EmptyModel createPresenter() {
    return new EmptyModel();
  }

  /**
   * Reads the activity's fragments and titles arrays, so it works only after initData has filled
   * them; getItem returns the prebuilt fragment and does not create a new one.
   */
  private class GarmentPagerAdapter extends FragmentPagerAdapter {

    public GarmentPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }

    @Override
    public int getCount() {
      return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments[position];
    }
  }
}
