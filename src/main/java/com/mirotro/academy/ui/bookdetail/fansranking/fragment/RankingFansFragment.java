/*
 * Shows a paged fan ranking for one book and category, with the current user's own rank above the
 * list. newInstance stores both ids, and initRootView passes them to the presenter and wires the
 * adapter, pull-to-refresh and retry. The first time the fragment becomes visible a refresh
 * starts. The presenter then calls back showRanking or onError. Paging state lives in the
 * presenter's nextToken: a reply to a request sent with token 0 replaces the list, and any other
 * reply is appended.
 */
package com.mirotro.academy.ui.bookdetail.fansranking.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.FanRankingean;
import com.mirotro.academy.ui.base.LazyLoadFragment;
import com.mirotro.academy.ui.bookdetail.fansranking.adapter.ALlRankingAdapter;
import com.mirotro.academy.ui.bookdetail.fansranking.presenter.RankingFansPresenter;
import com.mirotro.academy.ui.bookdetail.fansranking.view.RankingFansView;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class RankingFansFragment extends LazyLoadFragment<RankingFansView, RankingFansPresenter> implements RankingFansView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_comm)
    RecyclerView mRvComm;
    @Bind(R.id.tv_yourank)
    TextView tv_yourank;
    @Bind(R.id.tv_yourank_count)
    TextView tv_yourank_count;

    private ViewStateHelper stateHelper;
    private int bookId;
    private int cateId;
    private ALlRankingAdapter rankingAdapter;

    /**
     * The argument keys must match the ones initRootView reads back.
     */
    public static RankingFansFragment newInstance(int cateid, int book_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("cateid", cateid);
        bundle.putInt("book_id", book_id);
        RankingFansFragment rankingAllFragment = new RankingFansFragment();
        rankingAllFragment.setArguments(bundle);
        return rankingAllFragment;
    }


    @Override
    public void initRootView(View view) {
        Bundle arguments = getArguments();
        // Relies on the arguments set by newInstance.
        cateId = arguments.getInt("cateid");
        bookId = arguments.getInt("book_id");
        // The ids must reach the presenter before any request, which first happens in
        // onFragmentFirstVisible.
        presenter.setCateId(cateId);
        presenter.setBookId(bookId);
        rankingAdapter = new ALlRankingAdapter(R.layout.item_bookfanslist);
        mRvComm.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        rankingAdapter.setOnLoadMoreListener(this, mRvComm);
        mRvComm.setAdapter(rankingAdapter);
        // The lambda reads stateHelper only when a refresh fires, by which time it has been
        // assigned below.
        mRefreshLayout.setOnRefreshListener(() -> {
            stateHelper.showLoading();
            presenter.refresh();
        });
        stateHelper = new ViewStateHelper(getContext(), mRvComm);
        // Retry shows the refresh spinner and starts again from the first page.
        stateHelper.setRetryListener(v -> {
            mRefreshLayout.setRefreshing(true);
            presenter.refresh();
        });
    }

    @Override
    public void showRanking(JiuResult<FanRankingean> comments) {
        List<FanRankingean.ListBean> list = comments.getRes().data.getList();
        mRefreshLayout.setRefreshing(false);
        // The token still holds the value this request was sent with, because it is replaced only
        // at the end of this method. 0 therefore marks a first-page reply.
        if (presenter.getNextToken() == 0) {
            showMyRanking(comments.getRes().data.getRankingus());
            rankingAdapter.setNewData(list);
            if (list.size() == 0) {
                stateHelper.showEmpty();
            }
        } else {
            rankingAdapter.addData(list);
            // A page of fewer than 10 rows is taken as the last one. With 7 rows loading stops;
            // with exactly 10 another page may be requested.
            if (list.size() < 10) {
                rankingAdapter.loadMoreEnd();
            } else {
                rankingAdapter.loadMoreComplete();
            }
        }
        // The next loadData sends this token to fetch the following page.
        presenter.setNextToken(comments.getRes().nextToken);

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        stateHelper.showLoading();
        presenter.refresh();
    }

    @Override
    public void onError(String errorMsg) {
        mRefreshLayout.setRefreshing(false);
        // Marks any pending load-more as failed and switches the screen to the no-network state.
        rankingAdapter.loadMoreFail();
        stateHelper.showNoNetwork();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses whatever token the last reply stored.
        presenter.loadData();
    }

    @Override
    protected RankingFansPresenter createPresenter() {
        return new RankingFansPresenter();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.frag_bookfans;
    }


    /**
     * A null user shows a fixed not-ranked label and zero. The three-character suffix, with no
     * space before it, is drawn at two-thirds size.
     */
    private void showMyRanking(FanRankingean.RankingUserBean user) {
        if (user != null) {
            tv_yourank.setText(user.getUserranking() + "");
            SpannableStringBuilder priceSspP = new SpannableStringBuilder( user.getFansvalue() + "粉丝值");
            priceSspP.setSpan(new RelativeSizeSpan(0.67f), priceSspP.length() - 3, priceSspP.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_yourank_count.setText(priceSspP);
        } else {
            tv_yourank.setText("未入榜");
            SpannableStringBuilder priceSspP = new SpannableStringBuilder("0粉丝值");
            priceSspP.setSpan(new RelativeSizeSpan(0.67f), priceSspP.length() - 3, priceSspP.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_yourank_count.setText(priceSspP);
        }

    }

}
