/*
 * Shows a book's comments grouped by chapter in a swipe-to-refresh list that loads more pages on
 * scroll. The first load runs when the fragment first becomes visible. That first load, a pull and
 * the retry button each call presenter.refresh, while reaching the list's end calls
 * loadChapterComments with the saved cursor. showChapterComments replaces the list or appends to
 * it depending on whether the cursor is 0, decides from the page size whether paging should end,
 * and then stores the response's token.
 */
package com.mirotro.academy.ui.mine.bookfrends.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.CommentsByChapterBean;
import com.mirotro.academy.ui.base.LazyLoadFragment;
import com.mirotro.academy.ui.mine.bookfrends.adapter.ChapterFrandsAdapter;
import com.mirotro.academy.ui.mine.bookfrends.b.ChapterFrandsPresenter;
import com.mirotro.academy.ui.mine.bookfrends.c.ChapterFrandsView;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ChapterFrandsFragment extends LazyLoadFragment<ChapterFrandsView, ChapterFrandsPresenter>
        implements ChapterFrandsView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.rv_comm)
    RecyclerView mRecyclerView;
    private ChapterFrandsAdapter adapter;
    private ViewStateHelper stateView;
    private int bookId=0;

    /**
     * Stores only bookId, under the "bookid" key that initRootView reads back.
     */
    public static ChapterFrandsFragment newInstance(int index,int bookId) {
        Bundle args = new Bundle();
        args.putInt("bookid", bookId);
        ChapterFrandsFragment fragment = new ChapterFrandsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initRootView(View rootView) {
        bookId=getArguments().getInt("bookid");
        adapter=new ChapterFrandsAdapter(R.layout.item_comment_frend_shap,new ArrayList<>());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // Registers this fragment for load-more callbacks on the recycler view.
        adapter.setOnLoadMoreListener(this,mRecyclerView);

        stateView = new ViewStateHelper(getContext(), mRecyclerView);
        stateView.setRetryListener(view ->{
            stateView.showLoading();
            presenter.refresh(bookId);
        });

        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(true);
            presenter.refresh(bookId);
        });
    }
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Also starts the swipe spinner, which showChapterComments or onError later turns off.
        swipeRefresh.setRefreshing(true);
        stateView.showLoading();
        presenter.refresh(bookId);
    }

    @Override
    public void onError(String error) {
        swipeRefresh.setRefreshing(false);
        // Failures of the first load and of later pages are handled the same way here.
        stateView.showNoNetwork();
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the current cursor unchanged, because only a response moves it forward.
        presenter.loadChapterComments(bookId);
    }
    @Override
    protected ChapterFrandsPresenter createPresenter() {
        return new ChapterFrandsPresenter();
    }

    @Override
    public void showChapterComments(JiuResult<List<CommentsByChapterBean>> bookJiuResult) {
        List<CommentsByChapterBean> chapterBeans = bookJiuResult.getRes().data;
        swipeRefresh.setRefreshing(false);
        // Still holds the cursor of the request being answered, because it is updated only at the
        // end of this method.
        if (presenter.getNextToken() == 0) {
            adapter.setNewData(chapterBeans);
            if (chapterBeans.size()==0){
                stateView.showEmpty();
            }else if (chapterBeans.size()<10){
                adapter.loadMoreEnd();
            }

        } else {
            adapter.addData(chapterBeans);
            // A later page under 10 entries is taken as the last one; a full page of 10 calls
            // loadMoreComplete so the adapter can request more.
            if (chapterBeans.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // Must come after the checks above, which rely on the cursor of the request being
        // answered.
        presenter.setNextToken(bookJiuResult.getRes().nextToken);



    }

    @Override
    protected int provideLayoutId() {
        return R.layout.comm_recyclerview;
    }
}
