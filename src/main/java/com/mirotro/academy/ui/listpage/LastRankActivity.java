/*
 * Shows monthly rankings for the six months before the current one, one LastRankFragment per
 * month, in a ViewPager with a TabLayout. initData counts back from the current month to build
 * parallel lists of month labels, year labels and fragments. It then attaches the pager adapter,
 * links the tab layout to the pager and replaces each generated tab with a custom year-and-month
 * view. The tab listener recolours those custom views as the selection changes, so setupTabs must
 * run after the tabs exist.
 */
package com.mirotro.academy.ui.listpage;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.listpage.fragment.LastRankFragment;
import com.mirotro.academy.ui.listpage.model.EmptyModel;
import com.mirotro.academy.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class LastRankActivity extends BaseActivity {

  @Bind(R.id.toobar_shelf)
  Toolbar mToobar;
  @Bind(R.id.toobar_title)
  TextView mToobarTitle;
  @Bind(R.id.vp_ranklist)
  ViewPager mViewPager;
  @Bind(R.id.tabLayout)
  TabLayout mTabLayout;
  private Fragment[] fragments;
  private List<String> months;
  private List<String> years;

  @Override
  public void initData() {
    super.initData();
    // A missing "cateId" extra gives 0, which is passed on to each fragment.
    int cateId = getIntent().getIntExtra("cateId", 0);
    //current year，Month
    int currentYear = TimeUtils.currentYear();
    int currentMonth = TimeUtils.currentMonth();

    months = new ArrayList<>();
    years = new ArrayList<>();
    fragments = new Fragment[6];
    //动态计算所需展示的月份和年份
    for (int index = 0; index < fragments.length; index++) {
      currentMonth -= 1;
      //月份用完后将年份设置成前一年，且月份恢复成12
      if (currentMonth == 0) {
        currentYear = currentYear - 1;
        currentMonth = 12;
      }
      months.add(currentMonth + "月");
      years.add(String.valueOf(currentYear));
      fragments[index] = LastRankFragment.newInstance(currentYear, currentMonth, cateId);
    }
    LastRankPagerAdapter adapter = new LastRankPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(adapter);
    // Six offscreen pages keep all fragments alive once they are created.
    mViewPager.setOffscreenPageLimit(fragments.length);
    // Tabs are generated from the adapter, which supplies no page titles, so their labels come
    // only from setupTabs.
    mTabLayout.setupWithViewPager(mViewPager,false);
    setupTabs();
  }

  //实现Tab
  private void setupTabs() {
    // months has one entry per fragment, so this visits every tab; a null tab is skipped and gets
    // no custom view.
    for (int index = 0; index < months.size(); index++) {
      TabLayout.Tab tab = mTabLayout.getTabAt(index);
      if (tab == null) {
        continue;
      }
      tab.setCustomView(R.layout.item_lastrank);
      View customView = tab.getCustomView();
      TextView tvYear = customView.findViewById(R.id.tv_year);
      TextView tvMonth = customView.findViewById(R.id.tv_month);
      ImageView tvTagLine = customView.findViewById(R.id.tv_tag_line);
      //设置年份和月份
      tvYear.setText(years.get(index));
      tvMonth.setText(months.get(index));
      tvTagLine.setColorFilter(getResources().getColor(R.color.color_AA906E));
      // The pager starts at page 0, so only the first tab starts highlighted with its tag line
      // visible.
      if (index == 0) {
        tvYear.setTextColor(getResources().getColor(R.color.color_AA906E));
        tvMonth.setTextColor(getResources().getColor(R.color.color_AA906E));
        tvTagLine.setVisibility(View.VISIBLE);
      } else {
        tvYear.setTextColor(getResources().getColor(R.color.color_666666));
        tvMonth.setTextColor(getResources().getColor(R.color.color_666666));
        tvTagLine.setVisibility(View.INVISIBLE);
      }
    }
    // The listener relies on each tab having the custom layout set above, since it looks up the
    // same three ids through getCustomView.
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView tvYear = customView.findViewById(R.id.tv_year);
        TextView tvMonth = customView.findViewById(R.id.tv_month);
        tvYear.setTextColor(getResources().getColor(R.color.color_AA906E));
        tvMonth.setTextColor(getResources().getColor(R.color.color_AA906E));
        ImageView tvTagLine = customView.findViewById(R.id.tv_tag_line);
        tvTagLine.setVisibility(View.VISIBLE);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView tvYear = customView.findViewById(R.id.tv_year);
        TextView tvMonth = customView.findViewById(R.id.tv_month);
        tvYear.setTextColor(getResources().getColor(R.color.color_666666));
        tvMonth.setTextColor(getResources().getColor(R.color.color_666666));
        ImageView tvTagLine = customView.findViewById(R.id.tv_tag_line);
        tvTagLine.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @Override
  public void initView() {
    mToobarTitle.setText("往期月票榜");
    mToobar.setNavigationOnClickListener(view -> finish());

  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_lastrank;
  }

  @Override
  protected EmptyModel createPresenter() {
    return new EmptyModel();
  }

  /**
   * Gives the pager the fragments built in initData; with no getPageTitle override, tab text comes
   * from the custom views.
   */
  private class LastRankPagerAdapter extends FragmentPagerAdapter {

    public LastRankPagerAdapter(FragmentManager fm) {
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
  }
}
