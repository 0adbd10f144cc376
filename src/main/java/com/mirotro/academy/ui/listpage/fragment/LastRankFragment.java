/*
 * Shows one month's ranked book list in a pull-to-refresh list, loading pages through a
 * RankBookModel and growing the list as the user scrolls. newInstance stores the year, month and
 * category id in the arguments, and initRootView reads them back and builds the adapter, listeners
 * and state helper that every later call uses. The first visible moment, a pull-to-refresh, a
 * retry and a scroll to the end all call loadRankBooks, and each response comes back through
 * onBooksLoaded or onError. The continuation token held by the presenter decides whether a
 * response replaces the list or extends it.
 */
package com.mirotro.academy.ui.listpage.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.base.LazyLoadFragment;
import com.mirotro.academy.ui.listpage.adapter.BookRankRightdapter;
import com.mirotro.academy.ui.listpage.model.RankBookModel;
import com.mirotro.academy.ui.listpage.callback.BookResultCallback;
import com.mirotro.academy.util.TimeUtils;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.youth.xframe.utils.XDensityUtils;

import java.util.List;

public class LastRankFragment extends LazyLoadFragment<BookResultCallback, RankBookModel> implements BookResultCallback, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout
            swipeRefresh;
    @Bind(R.id.rv_comm)
    RecyclerView mRvComm;


    private int year;
    private int month;

    private ViewStateHelper loadingHelper;
    private BookRankRightdapter adapter;

    public static LastRankFragment newInstance(int year, int month, int cateId) {
        Bundle args = new Bundle();
        args.putInt("cateId", cateId);
        args.putInt("year", year);
        args.putInt("month", month);
        LastRankFragment fragment = new LastRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBooksLoaded(JiuResult<List<JiuBookBean>> Books) {
        swipeRefresh.setRefreshing(false);
        List<JiuBookBean> books = Books.getRes().data;
        // Token 0 means this response answers a first load or a refresh, so it replaces the list
        // and shows the empty state when nothing came back. Any other token means a later page,
        // which is appended.
        if (presenter.getContinuationToken() == 0) {
            adapter.setNewData(books);
            if (books.size() == 0) {
                loadingHelper.showEmpty();
            }
        } else {
            adapter.addData(books);
            // A page of fewer than 10 books is taken as the last one, so 7 books stops loading
            // more, while 10 or more lets the adapter ask for another page.
            if (books.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // The token is stored only after the check above, so that check sees the token this
        // request was sent with; the next load sends the server's nextToken.
        presenter.setContinuationToken(Books.getRes().nextToken);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        loadingHelper.showLoading();
        presenter.loadRankBooks(year, month);
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        // Resetting the token to 0 makes the response replace the list instead of appending to it.
        presenter.setContinuationToken(0);
        presenter.loadRankBooks(year, month);
    }

    @Override
    protected RankBookModel createPresenter() {
        return new RankBookModel();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.comm_recyclerview;
    }

    @Override
    public void initRootView(View view) {
        Bundle args = getArguments();
        int cateId = args.getInt("cateId", 0);
        // These defaults apply only when a key is missing; newInstance always sets all three keys.
        year = args.getInt("year", 2019);
        month = args.getInt("month", 1);
        presenter.setCateId(cateId);
        adapter = new BookRankRightdapter(R.layout.item_book_rank_right);
        adapter.setHideTicketTag(true);

        mRvComm.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mRvComm.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = XDensityUtils.dp2px(16);
                outRect.right = XDensityUtils.dp2px(16);
            }
        });
        mRvComm.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        loadingHelper = new ViewStateHelper(getContext(), mRvComm);
        // A retry reloads with the current token and does not reset it to 0.
        loadingHelper.setRetryListener(v -> {
            loadingHelper.showLoading();
            presenter.loadRankBooks(year, month);
        });
        // Reaching the end of the list requests the next page with the token stored from the last
        // response.
        adapter.setOnLoadMoreListener(() -> presenter.loadRankBooks(year, month), mRvComm);
    }

    @Override
    public void onError(String error) {
        // A failure ends both the refresh and the load-more, then replaces the list with the
        // no-network view, which offers the retry.
        swipeRefresh.setRefreshing(false);
        adapter.loadMoreFail();
        loadingHelper.showNoNetwork();
    }
}
