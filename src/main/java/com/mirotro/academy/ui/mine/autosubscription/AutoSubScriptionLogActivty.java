/*
 * Lists the locally stored books whose autoSubscribe flag is 1, each with a switch. initData asks
 * AutoSubscribePresenter to query the local database. The presenter hands the rows back through
 * showBookList, which fills the adapter or shows the empty state. Flipping a switch sends that
 * row's book to toggleAutoSubscribe, which updates the stored flag. The shown list is not reloaded
 * after a toggle.
 */
package com.mirotro.academy.ui.mine.autosubscription;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import base.common.app.log.Logger;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AutoSubScriptionLogActivty extends BaseActivity<AutoSubscribeView, AutoSubscribePresenter> implements AutoSubscribeView {

    ViewStateHelper emptyStateHelper;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    private AutoSubscribeAdapter adapter;


    @Override
    public void initData() {
        // Relies on initView having already created adapter and emptyStateHelper, since
        // showBookList uses both.
        mPresenter.loadAutoSubscribeBooks(0);
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Pull-to-refresh is turned off, so the list loads only through initData.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this) );

        mToolbarTitle.setText(getString(R.string.title_auto_subscription_log));

        adapter = new AutoSubscribeAdapter(R.layout.auto_subscribe_item, new ArrayList<>());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        // showBookList uses this helper to show the empty state over the recycler view when no
        // books come back.
        emptyStateHelper = new ViewStateHelper(this, mRecyclerView);

        adapter.setOnSwitchListener(new AutoSubscribeAdapter.OnSwitchListener() {
            @Override
            public void onSwitchChanged(int position, boolean isChecked) {
                BookLocalTable item = adapter.getItem(position);
                // A row with no item at that position is ignored.
                if (item != null) {
                    Logger.log("YAH", ">>>>>>>>>５５５>>解除绑定>>>>>>>>");
                    // isChecked is not passed on; the presenter flips whatever flag the item
                    // currently holds.
                    mPresenter.toggleAutoSubscribe(0, position, item);
                }
            }
        });



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_presenration_log;
    }

    @Override
    protected AutoSubscribePresenter createPresenter() {
        return new AutoSubscribePresenter();
    }

    @Override
    public void showBookList(List<BookLocalTable> books) {
        // A null or empty result shows the empty state and leaves the adapter's data unchanged.
        if (books == null || books.size() == 0) {
            emptyStateHelper.showEmpty();
        } else {
            adapter.setNewData(books);
        }
        // Called in both cases, to mark that no further pages will load.
        adapter.loadMoreEnd();
    }
}
