/*
 * Fragment showing one ranked book list, selected by sortBy, with pull-to-refresh, retry and
 * load-more paging. The presenter holds the paging token: refresh and retry reset it to 0 before
 * loading, while load-more keeps it. onBooksLoaded reads the token to choose between replacing and
 * appending, then stores the token from the response. onError reads it to choose between a
 * load-more failure and the no-network view. Tapping a row opens that book's detail page.
 */
package com.mirotro.academy.ui.listpage.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.base.LazyLoadFragment;
import com.mirotro.academy.ui.listpage.adapter.CommRvAdapter;
import com.mirotro.academy.ui.listpage.callback.BookListCallback;
import com.mirotro.academy.ui.listpage.model.RankListModel;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class CommRvFragment extends LazyLoadFragment<BookListCallback, RankListModel>
        implements BookListCallback, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv_comm)
    RecyclerView mRvComm;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private CommRvAdapter adapter;
    private ViewStateHelper stateLayout;
    /**
     * Must be a decimal integer string, because every load parses it with Integer.valueOf, which
     * throws NumberFormatException otherwise.
     */
    private String sortBy;

    public static CommRvFragment newInstance(String sortBy, String section) {
        Bundle args = new Bundle();
        args.putString("sortBy", sortBy);
        args.putString("section", section);
        CommRvFragment fragment = new CommRvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Uses stateLayout and sortBy, so it relies on initRootView having run first.
        stateLayout.showLoading();
        presenter.loadRankBooks(Integer.valueOf(sortBy));
    }

    @Override
    public void onLoadMoreRequested() {
        // Leaves the token alone so the request continues after the last page received.
        presenter.loadRankBooks(Integer.valueOf(sortBy));
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        // Resetting the token to 0 makes onBooksLoaded replace the list instead of appending to
        // it.
        presenter.setNextToken(0);
        presenter.loadRankBooks(Integer.valueOf(sortBy));
    }

    @Override
    protected RankListModel createPresenter() {
        return new RankListModel();
    }

    @Override
    public void initRootView(View rootView) {
        sortBy = getArguments().getString("sortBy");
        adapter = new CommRvAdapter(R.layout.item_book_case_2);
        mRvComm.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        };
        mRvComm.addItemDecoration(itemDecoration);
        mRvComm.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(this);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener's position indexes the adapter's data, and a tap is ignored while the
            // list is empty.
            if (adapter.getData().size() > 0) {
                JiuBookBean niceBoysBean =(JiuBookBean) adapter.getData().get(position);
                if (niceBoysBean != null) {
                    // Opens the detail page by book id, skipping null entries.
                    Navigator.openBookDetail(this.getContext(),  niceBoysBean.getId());
                }
            }
        });

        stateLayout = new ViewStateHelper(getContext(), mRvComm);
        // Retry resets paging the same way refresh does, so the reload replaces the list.
        stateLayout.setRetryListener(v -> {
            stateLayout.showLoading();
            presenter.setNextToken(0);
            presenter.loadRankBooks(Integer.valueOf(sortBy));
        });

        // Hooks load-more to this RecyclerView, which calls onLoadMoreRequested as the list nears
        // its end.
        adapter.setOnLoadMoreListener(this, mRvComm);
    }



    @Override
    public void onBooksLoaded(JiuResult<List<JiuBookBean>> result) {
        List<JiuBookBean> data = result.getRes().data;
        swipeRefresh.setRefreshing(false);
        // getNextToken() is the paging state here: 0 means a first-page load that replaces the
        // data, anything else appends.
        if (presenter.getNextToken() == 0) {
            adapter.setNewData(data);
            if (data.size() == 0) {
                stateLayout.showEmpty();
            }
        } else {
            adapter.addData(data);
            // For example, a page of 7 books is below 10, so loadMoreEnd stops further requests,
            // while a page of 10 or more calls loadMoreComplete and lets the next page load.
            if (data.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }

        // Stored after the branch so the branch still sees the token of the request just answered.
        // After a first page, this response's token makes the next load-more append.
        presenter.setNextToken(result.getRes().nextToken);
    }

    @Override
    public void onError(String msg) {
        swipeRefresh.setRefreshing(false);
        // A non-zero token means the failed request was a load-more, so only the footer shows the
        // failure and the rows already shown stay. A failed first page shows the no-network view
        // instead.
        if (presenter.getNextToken() != 0) {
            adapter.loadMoreFail();
            return;
        }
        stateLayout.showNoNetwork();
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.comm_recyclerview;
    }

}
