/*
 * Shows a paged list of books for one category and lets the user narrow it through filter options
 * in a right-hand drawer. initView reads the title and category id from the intent and wires
 * refresh, load-more, retry and item clicks to the presenter. It then starts the first load, and
 * every load sends the shared filterParams. The drawer holds four groups of option views, each
 * keeping at most one selected view in its selected field. tv_search turns the current selections
 * into a new filterParams and reloads from continuation token 0. The presenter reports back
 * through onBooksLoaded and onError, which update the adapter, the state view and the next
 * continuation token.
 */
package com.mirotro.academy.ui.listpage;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.utils.OkLogger;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.listpage.adapter.CommRvAdapter;
import com.mirotro.academy.ui.listpage.model.CateBookModel;
import com.mirotro.academy.ui.listpage.callback.BookCallback;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.List;

/**
 * The activity is both the BookCallback the presenter reports results to and the adapter's
 * load-more listener. Paging state lives in the presenter's continuation token, which is read and
 * written only through mPresenter.
 */
public class SecondaryListActivity extends BaseActivity<BookCallback, CateBookModel> implements BookCallback, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_comm)
    RecyclerView mRecyclerView;
    @Bind(R.id.toobar_shelf)
    Toolbar mToobar;
    @Bind(R.id.toobar_title)
    TextView mToobarTitle;
    @Bind(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.ll_screen)
    LinearLayout mLlScreen;
    @Bind(R.id.tv_screen_tab)
    TextView tv_screen_tab;
    @Bind(R.id.img_screen_tab)
    ImageView img_screen_tab;
    /**
     * The size, progress, stuts and uptime option views form four independent single-choice
     * groups. Each group's current choice is kept in the matching selected field declared further
     * down.
     */
    @Bind(R.id.tv_size_1)
    TextView tv_size_1;
    @Bind(R.id.tv_size_2)
    TextView tv_size_2;
    @Bind(R.id.tv_size_3)
    TextView tv_size_3;
    @Bind(R.id.tv_size_4)
    TextView tv_size_4;
    @Bind(R.id.tv_size_5)
    TextView tv_size_5;
    @Bind(R.id.tv_size_6)
    TextView tv_size_6;
    @Bind(R.id.tv_progress_1)
    TextView tv_progress_1;
    @Bind(R.id.tv_progress_2)
    TextView tv_progress_2;
    @Bind(R.id.tv_progress_3)
    TextView tv_progress_3;
    @Bind(R.id.tv_stuts_1)
    TextView tv_stuts_1;
    @Bind(R.id.tv_stuts_2)
    TextView tv_stuts_2;
    @Bind(R.id.tv_stuts_3)
    TextView tv_stuts_3;
    @Bind(R.id.tv_uptime_1)
    TextView tv_uptime_1;
    @Bind(R.id.tv_uptime_2)
    TextView tv_uptime_2;
    @Bind(R.id.tv_uptime_3)
    TextView tv_uptime_3;
    @Bind(R.id.tv_uptime_4)
    TextView tv_uptime_4;
    @Bind(R.id.tv_uptime_5)
    TextView tv_uptime_5;

    private CommRvAdapter bookAdapter;
    /**
     * Overlays loading, empty and no-network states on mRecyclerView. Its retry listener reloads
     * from token 0 with the current filterParams.
     */
    private ViewStateHelper stateView;

    /**
     * True only when the last tv_search found at least one selected option whose tag is not -1. It
     * decides whether tv_screen_tab and img_screen_tab are drawn in the selected colour. Both
     * tv_rest and each new search start by clearing it.
     */
    private boolean filterActive;


    @OnClick({R.id.tv_size_1, R.id.tv_size_2, R.id.tv_size_3, R.id.tv_size_4, R.id.tv_size_5, R.id.tv_size_6, R.id.tv_progress_1, R.id.tv_progress_2, R.id.tv_progress_3, R.id.tv_stuts_1, R.id.tv_stuts_2, R.id.tv_stuts_3, R.id.tv_uptime_1, R.id.tv_uptime_2, R.id.tv_uptime_3, R.id.tv_uptime_4, R.id.tv_uptime_5, R.id.tv_rest, R.id.tv_search})
    public void onClickScreen(View view) {
        // All four option groups use the same three-way toggle. With nothing selected, the clicked
        // view becomes selected. Clicking the selected view again clears the group. Clicking
        // another view restores the old one and selects the new one. For example, tapping
        // tv_size_2 then tv_size_4 leaves only tv_size_4 highlighted, and tapping tv_size_4 again
        // leaves the size group empty. Toggling changes only appearance and the selected fields;
        // nothing is loaded until tv_search.
        switch (view.getId()) {
            case R.id.tv_size_1:
            case R.id.tv_size_2:
            case R.id.tv_size_3:
            case R.id.tv_size_4:
            case R.id.tv_size_5:
            case R.id.tv_size_6:
                if (selectedSizeView == null) {
                    selectedSizeView = (TextView) view;
                    selectedSizeView.setTextColor(selectedTextColor);
                    selectedSizeView.setBackgroundResource(selectedBackground);
                } else if (selectedSizeView.getId() == view.getId()) {
                    // Clearing the field before restoring the colours is harmless here, because
                    // view is the same object that was selected, and the restore uses view.
                    selectedSizeView = null;
                    ((TextView) view).setTextColor(normalTextColor);
                    view.setBackgroundResource(normalBackground);
                } else {
                    // The old view must be restored before the field is reassigned. Otherwise the
                    // reference is lost and the old option stays highlighted next to the new one.
                    selectedSizeView.setTextColor(normalTextColor);
                    selectedSizeView.setBackgroundResource(normalBackground);
                    selectedSizeView = (TextView) view;
                    selectedSizeView.setTextColor(selectedTextColor);
                    selectedSizeView.setBackgroundResource(selectedBackground);
                }
                break;
            case R.id.tv_progress_1:
            case R.id.tv_progress_2:
            case R.id.tv_progress_3:
                if (selectedProgressView == null) {
                    selectedProgressView = (TextView) view;
                    selectedProgressView.setTextColor(selectedTextColor);
                    selectedProgressView.setBackgroundResource(selectedBackground);
                } else if (selectedProgressView.getId() == view.getId()) {
                    selectedProgressView = null;
                    ((TextView) view).setTextColor(normalTextColor);
                    view.setBackgroundResource(normalBackground);
                } else {
                    selectedProgressView.setTextColor(normalTextColor);
                    selectedProgressView.setBackgroundResource(normalBackground);
                    selectedProgressView = (TextView) view;
                    selectedProgressView.setTextColor(selectedTextColor);
                    selectedProgressView.setBackgroundResource(selectedBackground);
                }
                break;
            case R.id.tv_stuts_1:
            case R.id.tv_stuts_2:
            case R.id.tv_stuts_3:
                if (selectedStatusView == null) {
                    selectedStatusView = (TextView) view;
                    selectedStatusView.setTextColor(selectedTextColor);
                    selectedStatusView.setBackgroundResource(selectedBackground);
                } else if (selectedStatusView.getId() == view.getId()) {
                    selectedStatusView = null;
                    ((TextView) view).setTextColor(normalTextColor);
                    view.setBackgroundResource(normalBackground);
                } else {
                    selectedStatusView.setTextColor(normalTextColor);
                    selectedStatusView.setBackgroundResource(normalBackground);
                    selectedStatusView = (TextView) view;
                    selectedStatusView.setTextColor(selectedTextColor);
                    selectedStatusView.setBackgroundResource(selectedBackground);
                }
                break;
            case R.id.tv_uptime_1:
            case R.id.tv_uptime_2:
            case R.id.tv_uptime_3:
            case R.id.tv_uptime_4:
            case R.id.tv_uptime_5:
                if (selectedUptimeView == null) {
                    selectedUptimeView = (TextView) view;
                    selectedUptimeView.setTextColor(selectedTextColor);
                    selectedUptimeView.setBackgroundResource(selectedBackground);
                } else if (selectedUptimeView.getId() == view.getId()) {
                    selectedUptimeView = null;
                    ((TextView) view).setTextColor(normalTextColor);
                    view.setBackgroundResource(normalBackground);
                } else {
                    selectedUptimeView.setTextColor(normalTextColor);
                    selectedUptimeView.setBackgroundResource(normalBackground);
                    selectedUptimeView = (TextView) view;
                    selectedUptimeView.setTextColor(selectedTextColor);
                    selectedUptimeView.setBackgroundResource(selectedBackground);
                }
                break;
            // Reset clears all four selections and the tab highlight. It leaves filterParams and
            // the list unchanged, so refresh, retry and load-more keep sending the previous
            // filters until tv_search is pressed.
            case R.id.tv_rest:
                if (selectedSizeView != null) {
                    selectedSizeView.setTextColor(normalTextColor);
                    selectedSizeView.setBackgroundResource(normalBackground);
                    selectedSizeView = null;
                }
                if (selectedProgressView != null) {
                    selectedProgressView.setTextColor(normalTextColor);
                    selectedProgressView.setBackgroundResource(normalBackground);
                    selectedProgressView = null;
                }
                if (selectedStatusView != null) {
                    selectedStatusView.setTextColor(normalTextColor);
                    selectedStatusView.setBackgroundResource(normalBackground);
                    selectedStatusView = null;
                }
                if (selectedUptimeView != null) {
                    selectedUptimeView.setTextColor(normalTextColor);
                    selectedUptimeView.setBackgroundResource(normalBackground);
                    selectedUptimeView = null;
                }
                filterActive = false;
                tv_screen_tab.setTextColor(normalTextColor);
                img_screen_tab.setColorFilter(normalTextColor);
                break;
            case R.id.tv_search:
                OkLogger.d("tv_search");
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                filterActive = false;
                // A fresh HttpParams means a group that is no longer selected drops its key
                // instead of keeping an old value. The refresh, retry and load-more lambdas read
                // this field each time they run, so they pick up the new object.
                filterParams = new HttpParams();
                // each selected option carries its filter value as a string tag; -1 means no filter
                int filtersByCharacters = 0;
                if (selectedSizeView != null) {
                    // Each option view must carry a tag that is a String holding an integer. A
                    // missing tag fails in Integer.valueOf, and a non-String tag fails at the
                    // cast. For example, a tag "3" puts filtersByCharacters=3, while a tag "-1"
                    // leaves the key out and does not set filterActive.
                    filtersByCharacters = Integer.valueOf((String) selectedSizeView.getTag());
                    if (filtersByCharacters != -1) {
                        filterActive = true;
                        filterParams.put("filtersByCharacters", filtersByCharacters);
                    }
                }
                int filtersByIsfinish = 0;
                if (selectedProgressView != null) {
                    filtersByIsfinish = Integer.valueOf((String) selectedProgressView.getTag());
                    if (filtersByIsfinish != -1) {
                        filterActive = true;
                        filterParams.put("filtersByIsfinish", filtersByIsfinish);
                    }
                }
                int filtersByIssign = 0;
                if (selectedStatusView != null) {
                    filtersByIssign = Integer.valueOf((String) selectedStatusView.getTag());
                    if (filtersByIssign != -1) {
                        filterActive = true;
                        filterParams.put("filtersByIssign", filtersByIssign);
                    }
                }
                int filtersByLastupdate = 0;
                if (selectedUptimeView != null) {
                    filtersByLastupdate = Integer.valueOf((String) selectedUptimeView.getTag());
                    if (filtersByLastupdate != -1) {
                        filterActive = true;
                        filterParams.put("filtersByLastupdate", filtersByLastupdate);
                    }
                }

                // The tab colour shows whether the search just run applied any filter, not merely
                // whether options are highlighted. Options whose tag is -1 are highlighted but
                // count as no filter.
                if (filterActive) {
                    tv_screen_tab.setTextColor(selectedTextColor);
                    img_screen_tab.setColorFilter(selectedTextColor);
                } else {
                    tv_screen_tab.setTextColor(normalTextColor);
                    img_screen_tab.setColorFilter(normalTextColor);
                }

                // Resetting the token makes onBooksLoaded treat the reply as a first page,
                // replacing the list instead of appending to it.
                mPresenter.setContinuationToken(0);
                mPresenter.loadBooks(filterParams);
                break;
        }
    }

    /**
     * Starts empty, so the first load and any load before a search carry no filter keys.
     */
    HttpParams filterParams = new HttpParams();

    int normalBackground = R.drawable.bg_pay_selected_no;
    /**
     * Both colour ints stay 0 until initColors runs at the end of initView.
     */
    int normalTextColor;
    int selectedBackground = R.drawable.bg_pay_selected;
    int selectedTextColor;
    TextView selectedSizeView;
    TextView selectedProgressView;
    TextView selectedStatusView;
    TextView selectedUptimeView;


    /**
     * Resolves the two text colours that the option groups and the tab share, and paints the tab
     * in the unfiltered colour to match filterActive's initial false.
     */
    private void initColors() {
        Resources resources = getResources();
        selectedTextColor = resources.getColor(R.color.color_AA906E);
        normalTextColor = resources.getColor(R.color.color_666666);

        tv_screen_tab.setTextColor(normalTextColor);
        img_screen_tab.setColorFilter(normalTextColor);

    }

    @Override
    public void initView() {

        // The drawer is configured first, so it is locked and its opener is set before the first
        // load starts.
        initDrawer();

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A missing extra gives category id 0, which is passed to the presenter unchanged.
        int cateId = intent.getIntExtra("cateId", 0);
        mPresenter.setCateId(cateId);
        mToobarTitle.setText(title);
        mToobar.setNavigationOnClickListener((view) -> {
            finish();
        });
        // Pull-to-refresh always restarts from the first page with the current filters.
        mRefreshLayout.setOnRefreshListener(() -> {
            mRefreshLayout.setRefreshing(true);
            mPresenter.setContinuationToken(0);
            mPresenter.loadBooks(filterParams);
        });
        bookAdapter = new CommRvAdapter(R.layout.item_book_case_2);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

            }
        };
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setAdapter(bookAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, until
        // loadMoreEnd marks it finished.
        bookAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // The position indexes the adapter's current data, so the book opened is the one in that
        // row. Its id travels to the detail screen under "book_id".
        bookAdapter.setOnItemClickListener((adapter, view1, position) -> {
            JiuBookBean item = (JiuBookBean) adapter.getData().get(position);
            if (item != null) {
                Intent intent1 = new Intent(SecondaryListActivity.this, BookDetailActivity.class);
                intent1.putExtra("book_id", item.getId());
                startActivity(intent1);
            }
        });


        stateView = new ViewStateHelper(this, mRecyclerView);
        stateView.setRetryListener(v -> {
            stateView.showLoading();
            mPresenter.setContinuationToken(0);
            mPresenter.loadBooks(filterParams);
        });

        // The loading state is shown before the first request so the list area is not blank while
        // waiting. initColors runs after this request is sent.
        stateView.showLoading();
        mPresenter.loadBooks(filterParams);

        initColors();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadBooks(filterParams);
    }

    @Override
    protected CateBookModel createPresenter() {
        return new CateBookModel();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_second_list;
    }

    private void initDrawer() {
        // With the lock set to closed, the user cannot swipe the drawer open. openDrawer and
        // closeDrawer calls still work, so the drawer opens only through mLlScreen and closes
        // through tv_search.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mLlScreen.setOnClickListener((containerView) -> mDrawerLayout.openDrawer(Gravity.RIGHT));
    }

    @Override
    public void onBooksLoaded(JiuResult<List<JiuBookBean>> result) {
        // Requires a non-null result whose getRes().data is non-null; a null list fails on the
        // size checks below.
        List<JiuBookBean> books = result.getRes().data;
        mRefreshLayout.setRefreshing(false);
        // A token of 0 means the request was a first page, because refresh, retry and search all
        // set it to 0 before loading. An empty first page switches to the empty state.
        if (mPresenter.getContinuationToken() == 0) {
            bookAdapter.setNewData(books);
            if (books.size() == 0) {
                stateView.showEmpty();
            }
        } else {
            bookAdapter.addData(books);
            // A page shorter than 10 items is taken as the last one. For example, 7 items calls
            // loadMoreEnd and stops further requests, while 10 items calls loadMoreComplete so the
            // next scroll asks for more.
            if (books.size() < 10) {
                bookAdapter.loadMoreEnd();
            } else {
                bookAdapter.loadMoreComplete();
            }
        }
        // This must come after the check at the top, which reads the token of the request being
        // answered. Storing nextToken here lets the next load-more continue from it.
        mPresenter.setContinuationToken(result.getRes().nextToken);
    }

    @Override
    public void onError(String err) {
        mRefreshLayout.setRefreshing(false);
        bookAdapter.loadMoreFail();
        stateView.showNoNetwork();
    }
}
