/*
 * Shows one book's contents as two swipeable pages, the chapter list and the bookmarks, with a
 * sliding tab bar over them. initView reads the book id, status and chapter count from the
 * launching Intent and copies them into each page's fragment arguments. It then attaches the
 * adapter to the ViewPager and the ViewPager to the tab bar. The adapter reads the activity's
 * fragments list and titles array by index.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvovo.app.R;
import com.mirotro.academy.ui.base.BaseActivity;

import java.util.ArrayList;

public class BookIndexActivity extends BaseActivity<BookIndexView, BookIndexPresenter> implements BookIndexView {

    @Bind(R.id.toobar)
    Toolbar mToobar;
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Extras missing from the Intent leave these at 0, which is then passed on to both pages.
     */
    private int bookId = 0, bookStatus = 0, bookChapters = 0;
    private BookIndexPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles are matched to fragments by index, so both must keep the same order and length.
     */
    private String[] titles = new String[]{"目录", "书签"};

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_book_index2;
    }

    @Override
    public void initView() {
        mToobar.setNavigationOnClickListener(v -> finish());
        Intent intent = getIntent();
        bookId = intent.getIntExtra("book_id", 0);
        bookStatus = intent.getIntExtra("book_status", 0);
        bookChapters = intent.getIntExtra("book_chapters", 0);
        //申请目录fragment
        Fragment chapterFragment = new BookIndexFragment();
        Bundle chapterBundle = new Bundle();
        chapterBundle.putInt("book_id", bookId);
        chapterBundle.putInt("book_status", bookStatus);
        chapterBundle.putInt("book_chapters", bookChapters);
        chapterFragment.setArguments(chapterBundle);
        fragments.add(chapterFragment);
        //申请书签fragment
        Fragment tagFragment = new BookTagFragment();
        // The bookmark page gets the id and status but no chapter count.
        Bundle tagBundle = new Bundle();
        tagBundle.putInt("book_id", bookId);
        tagBundle.putInt("book_status", bookStatus);
        tagFragment.setArguments(tagBundle);
        fragments.add(tagFragment);
        //tabLayout
        pagerAdapter = new BookIndexPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab bar builds its tabs from the pager's adapter, so this call must come after
        // setAdapter.
        tabLayout.setViewPager(viewPager);

    }


    @Override
    protected BookIndexPresenter createPresenter() {
        return new BookIndexPresenter();
    }

    /**
     * An inner class, so it reads the activity's fragments and titles directly. getCount follows
     * the size of the fragments list, and both pages are added before the adapter is set.
     */
    private class BookIndexPagerAdapter extends FragmentPagerAdapter {

        public BookIndexPagerAdapter(FragmentManager fm) {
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
            return titles[position];
        }
    }

}
