/*
 * Shows a book's comment screen: a header with the book's cover, name, category and author fan
 * count, and a three-page pager of author posts, book reviews and chapter reviews. initView reads
 * the book id from the launching intent and wires the toolbar and the tab/page sync; initData asks
 * the presenter for the book detail and builds the pages with the current book id. The presenter
 * answers through showBookDetail, which fills the header and hands the book's author id back to
 * the presenter, and through showAuthorInfo, which fills the fan count.
 */
package com.mirotro.academy.ui.mine.bookfrends;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelvovo.app.R;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.model.entity.TabEntity;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.mine.bookfrends.fragment.AuthorFrandsFragment;
import com.mirotro.academy.ui.mine.bookfrends.fragment.BookFrandsFragment;
import com.mirotro.academy.ui.mine.bookfrends.fragment.ChapterFrandsFragment;
import com.mirotro.academy.ui.mine.bookfrends.b.BookDetailPresenter;
import com.mirotro.academy.ui.mine.bookfrends.c.BookDetailView;

import java.util.ArrayList;

public class BookFrandsActivity extends BaseActivity<BookDetailView, BookDetailPresenter> implements BookDetailView {
    @Bind(R.id.vp_ranklist)
    ViewPager mViewPager;
    @Bind(R.id.ctablayout)
    CommonTabLayout mCTabLayout;
    @Bind(R.id.toobar_shelf)
    Toolbar mToobar;
    @Bind(R.id.toobar_title)
    TextView mToobarTitle;
    @Bind(R.id.image_book)
    AppCompatImageView mBookIcon;
    @Bind(R.id.book_name)
    TextView mBookName;
    @Bind(R.id.book_tag)
    TextView mBookTAg;
    @Bind(R.id.book_fans)
    TextView mBookFans;

    /**
     * titles and fragments are parallel arrays indexed by tab position and read by
     * TabPagerAdapter, so both must be filled before the adapter is attached.
     */
    private String[] titles;
    private Fragment[] fragments;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Stays 0 if the intent carries no book_id extra.
     */
    private int bookId = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_book_frends;
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.loadBookDetail(bookId);
        titles = new String[]{"作者说", "书评", "章评"};
        fragments = new Fragment[titles.length];
        // Clearing first keeps tab entries from piling up if initData runs more than once.
        tabEntities.clear();
        for (int i = 0; i < titles.length; i++) {
            // Position picks the fragment type: 0 author posts, 1 book reviews, 2 chapter reviews;
            // each also receives its position and the current bookId.
            if (i == 0) {
                fragments[i] = AuthorFrandsFragment.newInstance(i, bookId);
            } else if (i == 1) {
                fragments[i] = BookFrandsFragment.newInstance(i, bookId);
            } else {
                fragments[i] = ChapterFrandsFragment.newInstance(i, bookId);
            }
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        mCTabLayout.setTabData(tabEntities);
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 with only three pages keeps every page alive, so switching tabs does not
        // recreate fragments.
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    @Override
    public void initView() {
        super.initView();
        bookId = getIntent().getIntExtra("book_id", 0);
        mToobarTitle.setText(getResources().getString(R.string.detail_book_comment_text));
        mToobar.setNavigationOnClickListener(view -> finish());
        // Selecting a tab moves the pager, and swiping the pager selects the matching tab below,
        // keeping both on the same index.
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
            public void onPageSelected(int position) {
                mCTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    public void showBookDetail(JiuBookBean bean) {
        // A null bean leaves the header unchanged and skips the author request.
        if (bean != null) {
            ImageLoader.with(this)
                    .load(bean.getBookPhoto())
                    .placeholder(R.mipmap.default_img)
                    .dontAnimate()
                    .error(R.mipmap.default_img)
                    .centerCrop()
                    .into(mBookIcon);
            // Concatenating with an empty string turns a null value into the text "null" instead
            // of throwing.
            mBookName.setText("" + bean.getBookname());
            mBookTAg.setText("" + bean.getCatename());
            mPresenter.onLoadMore(bean.getAuthorId());
        }
    }

    @Override
    public void showAuthorInfo(ResultAuthorInfo info) {
        // The fan count is shown only when both the result and its data are present; otherwise the
        // previous text stays.
        if (info.getRes() != null && info.getRes().getData() != null) {
            mBookFans.setText(String.format(getString(R.string.detail_author_fans_text), info.getRes().getData().getFanCount() + ""));
        }
    }

    @Override
    protected BookDetailPresenter createPresenter() {
        return new BookDetailPresenter();
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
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
