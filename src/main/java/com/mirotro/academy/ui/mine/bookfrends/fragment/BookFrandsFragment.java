/*
 * Lists a book's comments with swipe-to-refresh and scroll paging, fed by BookFrandsPresenter.
 * Loading starts the first time the fragment becomes visible. That first load, the retry listener
 * and swipe refresh each reset paging through presenter.refresh, while the adapter's load-more
 * callback fetches the page the saved cursor names. When a page arrives, showBookComments replaces
 * the list when the cursor is 0 and appends otherwise, then saves the response's nextToken for the
 * next call.
 */
package com.mirotro.academy.ui.mine.bookfrends.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.BookCommentBean;
import com.mirotro.academy.ui.base.LazyLoadFragment;
import com.mirotro.academy.ui.mine.bookfrends.adapter.BookFrandsAdapter;
import com.mirotro.academy.ui.mine.bookfrends.b.BookFrandsPresenter;
import com.mirotro.academy.ui.mine.bookfrends.c.BookFrandsView;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

public class BookFrandsFragment extends LazyLoadFragment<BookFrandsView, BookFrandsPresenter>
        implements BookFrandsView, BaseQuickAdapter.RequestLoadMoreListener{

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.rv_comm)
    RecyclerView mRecyclerView;

    private BookFrandsAdapter adapter;

    private ViewStateHelper stateView;
    private int bookId=0;

    public static BookFrandsFragment newInstance(int index,int bookId) {
        Bundle args = new Bundle();
        args.putInt("bookid", bookId);
        BookFrandsFragment fragment = new BookFrandsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initRootView(View rootView) {
        // Reads the "bookid" argument written by newInstance; the field's default of 0 is replaced
        // here before any request is made.
        bookId=getArguments().getInt("bookid");
        adapter=new BookFrandsAdapter(R.layout.item_comment_frend_shap,new ArrayList<>());

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // Only delegates to the default getItemOffsets, so items get no extra spacing.
        RecyclerView.ItemDecoration itemDecoration=new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        };
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);
        // Makes this fragment the load-more listener, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecyclerView);

        stateView = new ViewStateHelper(getContext(), mRecyclerView);
        stateView.setRetryListener(view ->{
            stateView.showLoading();
            presenter.refresh(bookId);
        });

        swipeRefresh.setOnRefreshListener(() -> {
            // Besides the spinner, a pull also puts the state view into its loading display before
            // the first page is refetched.
            stateView.showLoading();
            swipeRefresh.setRefreshing(true);
            presenter.refresh(bookId);
        });
    }

    @Override
    public void showBookComments(JiuResult<List<BookCommentBean>> jiuBookBeanJiuResult) {
        List<BookCommentBean> commentBeans = jiuBookBeanJiuResult.getRes().data;
        swipeRefresh.setRefreshing(false);
        // Read before the cursor is updated at the end of this method, so 0 means this response
        // answers a refresh.
        if (presenter.getNextToken() == 0) {
            adapter.setNewData(commentBeans);
            // An empty first page switches to the empty state instead of leaving a blank list.
            if (commentBeans.size()==0){
                stateView.showEmpty();
            }

        } else {
            adapter.addData(commentBeans);
            // A short page ends paging. For example, 3 comments calls loadMoreEnd and stops
            // further requests, while 10 comments calls loadMoreComplete and lets the adapter ask
            // again.
            if (commentBeans.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // Stores the token the next onLoadMoreRequested sends with its request.
        presenter.setNextToken(jiuBookBeanJiuResult.getRes().nextToken);

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        stateView.showLoading();
        presenter.refresh(bookId);
    }

    @Override
    public void onError(String error) {
        swipeRefresh.setRefreshing(false);
        // The same path runs for a failed first load and a failed later page: the no-network state
        // shows and the load-more footer is marked failed.
        stateView.showNoNetwork();
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Logs the cursor that the upcoming request will send.
        OkLogger.d("---onLoadMoreRequested"+presenter.getNextToken());
        presenter.fetchComments(bookId);
    }
    @Override
    protected BookFrandsPresenter createPresenter() {
        return new BookFrandsPresenter();
    }
    @Override
    protected int provideLayoutId() {
        return R.layout.comm_recyclerview;
    }
}
