/*
 * Shows the current user's reward log as a list with pull-to-refresh, load-more, and loading,
 * empty and error states. initView wires the widgets and creates statusHelper and the adapter.
 * initData then shows the loading state and asks the presenter for records, which answers through
 * showRecords or showError. Refresh, retry and load-more all call the same loadRecords, which
 * fetches the whole list again rather than a next page.
 */
package com.mirotro.academy.ui.mine.recordlog;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.RewardLogBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.youth.xframe.widget.XToast;

import java.util.List;

public class RecordActivityLog extends BaseActivity<RecordLogView, RecordLogPresenter>
        implements RecordLogView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Created in initView on top of the list, so initData and both view callbacks depend on
     * initView having run first.
     */
    ViewStateHelper statusHelper;

    private RecordAdapter recordAdapter;

    @Override
    public void showRecords(List<RewardLogBean> recordBeans) {
        mSwipeRefreshLayout.setRefreshing(false);
        // An empty or null result shows the empty state but still reaches setNewData, so the
        // adapter is cleared as well.
        if (recordBeans == null || recordBeans.size() == 0) {
            statusHelper.showEmpty();
        }
        recordAdapter.setNewData(recordBeans);
        // Each load replaces the data and ends load-more at once, so after a load-more request the
        // list holds one fetch and not an appended page.
        recordAdapter.loadMoreEnd();
    }

    @Override
    public void initData() {
        super.initData();
        statusHelper.showLoading();
        mPresenter.loadRecords();
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mToolbarTitle.setText(getString(R.string.subscribe_chapters));
        statusHelper = new ViewStateHelper(this, mRecyclerView);
        recordAdapter = new RecordAdapter(R.layout.mine_record_item_view);
        mRecyclerView.setAdapter(recordAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                mPresenter.loadRecords();
            }
        });
        recordAdapter.setOnLoadMoreListener(this, mRecyclerView);
        statusHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadRecords();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadRecords();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home button triggers onBackPressed, and the item still goes on to the base handler.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_reward_sub;
    }

    @Override
    protected RecordLogPresenter createPresenter() {
        return new RecordLogPresenter();
    }

    @Override
    public void showError(String msg) {
        // A failure from any trigger shows the no-network state, marks load-more as failed and
        // stops the refresh spinner.
        statusHelper.showNoNetwork();
        recordAdapter.loadMoreFail();
        mSwipeRefreshLayout.setRefreshing(false);
        // Passes the message to XToast.error together with 0.
        XToast.error(msg, 0);
    }

}
