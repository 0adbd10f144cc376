/*
 * Shows a book's author-said posts in a pull-to-refresh list that loads more pages as the user
 * scrolls. The first load waits until the fragment first becomes visible. That first load,
 * swipe-to-refresh and the retry button all call presenter.refresh, while the adapter's load-more
 * callback calls loadAuthorSaid with the saved cursor. showAuthorSaid uses the cursor to choose
 * between replacing and appending, then stores the next token from the response.
 */
package com.mirotro.academy.ui.mine.bookfrends.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.jiuhuai.AuthorSaidBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.base.LazyLoadFragment;
import com.mirotro.academy.ui.mine.bookfrends.adapter.AuthorFrandsAdapter;
import com.mirotro.academy.ui.mine.bookfrends.b.AuthorFrandsPresenter;
import com.mirotro.academy.ui.mine.bookfrends.c.AuthorFrandsView;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class AuthorFrandsFragment extends LazyLoadFragment<AuthorFrandsView, AuthorFrandsPresenter>
        implements AuthorFrandsView,  BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv_comm)
    RecyclerView mRecyclerView;

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
   private AuthorFrandsAdapter adapter;

    private ViewStateHelper stateView;
    private int bookId=0;

    /**
     * Only bookId goes into the arguments, under the "bookid" key that initRootView reads back.
     * The fragment should be built here because initRootView reads the arguments directly.
     */
    public static AuthorFrandsFragment newInstance(int index,int bookId) {
        Bundle args = new Bundle();
        args.putInt("bookid", bookId);
        AuthorFrandsFragment fragment = new AuthorFrandsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initRootView(View rootView) {
        bookId=getArguments().getInt("bookid");
        adapter=new AuthorFrandsAdapter(R.layout.item_comment_frend_shap);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // Registers this fragment as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecyclerView);

        stateView = new ViewStateHelper(getContext(), mRecyclerView);
        // Retry puts the view back into its loading state and restarts from the first page.
        stateView.setRetryListener(view ->{
            stateView.showLoading();
            presenter.refresh(bookId);
        });

        mRefreshLayout.setOnRefreshListener(() -> {
                    mRefreshLayout.setRefreshing(true);
            presenter.refresh(bookId);
        });

    }

    @Override
    public void showAuthorSaid(JiuResult<List<AuthorSaidBean>> bookJiuResult) {
        List<AuthorSaidBean> authorSaidBeans = bookJiuResult.getRes().data;

        mRefreshLayout.setRefreshing(false);
        // Checked before setNextToken below, so it still holds the cursor of the request being
        // answered, and 0 means this is the answer to a refresh.
        if (presenter.getNextToken() == 0) {
            adapter.setNewData(authorSaidBeans);
            if (authorSaidBeans.size() ==0){
                stateView.showEmpty();
            }
        } else {
            adapter.addData(authorSaidBeans);
            // A page of fewer than 10 items is treated as the last. For example, 7 items calls
            // loadMoreEnd and stops paging, while 10 items calls loadMoreComplete so the adapter
            // can ask again.
            if (authorSaidBeans.size()<10){
                adapter.loadMoreEnd();
            }else {
                adapter.loadMoreComplete();
            }
        }
        // Saves the response's token, which the next onLoadMoreRequested sends.
        presenter.setNextToken(bookJiuResult.getRes().nextToken);

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        stateView.showLoading();
        presenter.refresh(bookId);
    }

    @Override
    public void onLoadMoreRequested() {
        // No reset here: the request uses the token stored from the last response.
        presenter.loadAuthorSaid(bookId);
    }

    @Override
    public void onError(String error) {
        mRefreshLayout.setRefreshing(false);
        // The same handling applies whether the first load or a later page failed: the spinner
        // stops, the no-network state shows, and the load-more footer is marked failed.
        stateView.showNoNetwork();
        adapter.loadMoreFail();
    }

    @Override
    protected AuthorFrandsPresenter createPresenter() {
        return new AuthorFrandsPresenter();
    }
    @Override
    protected int provideLayoutId() {
        return R.layout.comm_recyclerview;
    }
}
