/*
 * Shows a paged, pull-to-refresh list of books of one kind and starts BookDetailActivity with a
 * tapped book's id. initView reads the type, section and title from the launching intent, passes
 * type and section to the BookListModel presenter, sets up the adapter and view-state helper, and
 * starts the first load. The presenter's continuation token is the shared paging state: refresh
 * and retry reset it to 0, and load-more reuses it. onPageLoaded reads the token to tell a first
 * page from a later one, then stores the next token the result carries.
 */
package com.mirotro.academy.ui.listpage;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.listpage.adapter.CommRvAdapter;
import com.mirotro.academy.ui.listpage.model.BookListModel;
import com.mirotro.academy.ui.listpage.callback.BookPageCallback;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class CommListActivity extends BaseActivity<BookPageCallback, BookListModel> implements BookPageCallback,
        BaseQuickAdapter.RequestLoadMoreListener {

  @Bind(R.id.toobar_shelf)
  Toolbar mToobar;
  @Bind(R.id.toobar_title)
  TextView mToobarTitle;
  @Bind(R.id.swipe_refresh)
  SwipeRefreshLayout mRefreshLayout;
  @Bind(R.id.rv_comm)
  RecyclerView mRecyclerView;
  private CommRvAdapter adapter;
  private ViewStateHelper stateHelper;
  private String urlType = "";

  @Override
  public void initView() {
    Intent intent = getIntent();
    urlType = intent.getStringExtra("URL_TYPE");
    // A missing "section" extra gives 0.
    int section = intent.getIntExtra("section", 0);
    mPresenter.setSex(section);
    mPresenter.setType(urlType);
    String title = intent.getStringExtra("title_name");
    mToobarTitle.setText(title);
    mToobar.setNavigationOnClickListener(view -> finish());
    mRefreshLayout.setOnRefreshListener(() -> {
      mRefreshLayout.setRefreshing(true);
      // Resetting the token to 0 makes the next onPageLoaded replace the list instead of appending
      // to it.
      mPresenter.setContinuationToken(0);
      mPresenter.loadBooks();
    });
    //recyclerview
    adapter = new CommRvAdapter(R.layout.item_book_case_2);
    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
      }
    };
    mRecyclerView.addItemDecoration(itemDecoration);
    mRecyclerView.setAdapter(adapter);
    // The adapter calls onLoadMoreRequested when the list is scrolled to its end, and that fetches
    // the page for the stored token.
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is filled only with JiuBookBean lists in onPageLoaded, so the cast matches;
        // only the book id is passed on.
        JiuBookBean jiuBookBean = (JiuBookBean) adapter.getData().get(position);
        if (jiuBookBean != null) {
          Intent intent = new Intent(CommListActivity.this, BookDetailActivity.class);
          intent.putExtra("book_id", jiuBookBean.getId());
          startActivity(intent);
        }
      }
    });
    //控件状态切换helper
    stateHelper = new ViewStateHelper(this, mRecyclerView);
    stateHelper.setRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry shows the loading view and restarts from the first page.
        stateHelper.showLoading();

        mPresenter.setContinuationToken(0);
        mPresenter.loadBooks();
      }
    });
    stateHelper.showLoading();
    mPresenter.loadBooks();
  }

  @Override
  public void onLoadMoreRequested() {
    mPresenter.loadBooks();
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_class_list;
  }

  @Override
  protected BookListModel createPresenter() {
    return new BookListModel();
  }

  @Override
  public void onPageLoaded(JiuResult<List<JiuBookBean>> listJiuResult) {
    List<JiuBookBean> fresult = listJiuResult.getRes().data;

    mRefreshLayout.setRefreshing(false);
    // The token is read before it is overwritten below, so 0 here still means the request was for
    // the first page.
    if (mPresenter.getContinuationToken() == 0) {
      adapter.setNewData(fresult);
      if (fresult.size() == 0) {
        stateHelper.showEmpty();
      }
    } else {
      adapter.addData(fresult);
      // A later page of fewer than 10 books, say 7, is taken as the last and ends load-more; a
      // page of 10 or more keeps load-more enabled.
      if (fresult.size() < 10) {
        adapter.loadMoreEnd();
      } else {
        adapter.loadMoreComplete();
      }
    }
    mPresenter.setContinuationToken(listJiuResult.getRes().nextToken);
  }

  @Override
  public void onError(String err) {
    mRefreshLayout.setRefreshing(false);
    // The refresh spinner is stopped, and load-more failure and the no-network view are both
    // applied whichever request failed.
    adapter.loadMoreFail();
    stateHelper.showNoNetwork();
  }
}
