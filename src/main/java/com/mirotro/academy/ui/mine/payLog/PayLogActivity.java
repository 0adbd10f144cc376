/*
 * Shows the user's recharge history as a paged list with pull-to-refresh. initView builds the
 * adapter, the state helper and the list. initData and pull-to-refresh call the presenter's
 * refresh, and scrolling to the end calls loadPage. The presenter answers with showError or with
 * showLogs. showLogs replaces or appends rows depending on the presenter's current page, then
 * stores the response's nextToken as the page for the next request.
 */
package com.mirotro.academy.ui.mine.payLog;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.RechargeLogBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.util.DisplayUtils;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class PayLogActivity extends BaseActivity<PayLogView, PayLogPresenter> implements PayLogView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    ViewStateHelper stateHelper;

    private PayAdapter adapter;

    /**
     * Uses stateHelper and the presenter, so initView must already have created stateHelper.
     */
    @Override
    public void initData() {
        stateHelper.showLoading();
        mPresenter.refresh();
    }

    @Override
    public void initView() {
        toolbar.setTitle(getString(R.string.title_pay_log));
        toolbar.setNavigationOnClickListener(v -> finish());
        mRecyclerView = findViewById(R.id.mRecyclerView);
        adapter = new PayAdapter(R.layout.item_payment_log);
        stateHelper = new ViewStateHelper(this, mRecyclerView);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Gives every row a horizontal inset twice its vertical one. For example, if applyDip(1,
        // 8) returned 24, each row would get 48 on the left and right and 24 on the top and
        // bottom.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int spaceDp = 8;
                int space = DisplayUtils.applyDip(1, spaceDp);
                outRect.set(space * 2, space, space * 2, space);
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Empties the adapter's list in place and notifies it before reloading, so old rows
        // disappear while the first page loads.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            stateHelper.showLoading();
            mSwipeRefreshLayout.setRefreshing(true);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            mPresenter.refresh();
        });
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the refresh spinner, shows the no-network state and marks any pending load-more as
     * failed, whichever request failed.
     */
    @Override
    public void showError(String erroMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        stateHelper.showNoNetwork();
        adapter.loadMoreFail();
    }

    @Override
    protected PayLogPresenter createPresenter() {
        return new PayLogPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_presenration_log;
    }

    @Override
    public void showLogs(JiuResult<List<RechargeLogBean>> jiuResult) {
        List<RechargeLogBean> logBeans = jiuResult.getRes().data;
        mSwipeRefreshLayout.setRefreshing(false);
        // Page 0 means the response answers refresh, so its rows replace the list and an empty
        // result shows the empty state. Later pages are appended, and fewer than 10 rows ends
        // load-more.
        if (mPresenter.getPage() == 0) {
            adapter.setNewData(logBeans);
            if (logBeans.size() == 0) {
                stateHelper.showEmpty();
            }
        } else {
            adapter.addData(logBeans);
            if (logBeans.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // The next loadPage sends this value. For example, nextToken 2 makes the following
        // load-more request ask for page 2.
        mPresenter.setPage(jiuResult.getRes().nextToken);
    }
}
