/*
 * Shows an author's page in an AuthorAdapter: a header row with the author's info and a follow
 * button, a title row, and one row per book. initView reads the author id from the intent and sets
 * up the list, initListener wires refresh, retry and row clicks, and initData sends the first
 * followAuthor request with that id. The AuthorView callbacks append rows, set the adapter's
 * follow flag or report errors. The list is therefore built up by appending rows, not by replacing
 * it.
 */
package com.mirotro.academy.ui.bookdetail.author;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.AuthorPageBean;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.bookdetail.author.presenter.AuthorPresenter;
import com.mirotro.academy.ui.bookdetail.author.view.AuthorView;
import com.mirotro.academy.util.Navigator;
import com.youth.xframe.widget.loadingview.XLoadingView;

import com.youth.xframe.widget.XToast;

import java.util.List;

public class AuthorActivity extends BaseActivity<AuthorView, AuthorPresenter> implements AuthorView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.xloading_chapter)
    XLoadingView xLoadingView;

    /**
     * Holds every row and the follow flag shown by the header button. It is created in initView,
     * so initListener must run after initView.
     */
    AuthorAdapter authorAdapter;



    /**
     * Read from the author_id extra in initView, and it stays 0 when that extra is absent. Every
     * presenter call sends this value.
     */
    private int authorId = 0;



    @Override
    protected AuthorPresenter createPresenter() {
        return new AuthorPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_author_view;

    }




    @Override
    public void initData() {
        super.initData();
        // Uses the id read in initView, so it must run after initView.
        mPresenter.followAuthor(authorId);
    }

    @Override
    public void initListener() {
        super.initListener();
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
              xLoadingView.showLoading();
              // Rows are only ever appended, so clearing them first keeps a refresh from
              // duplicating the header, title and book rows.
              authorAdapter.getData().clear();
              authorAdapter.notifyDataSetChanged();
              mPresenter.followAuthor(authorId);
        });

        xLoadingView.setOnRetryClickListener(view -> {
            xLoadingView.showLoading();
            mPresenter.followAuthor(authorId);
        });

        // The position indexes the adapter data directly, and that row's item type picks the
        // action. The header reacts only to its follow button, while any registered child of a
        // book row opens that book.
        authorAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            AuthorPageBean pageBean = authorAdapter.getData().get(i);
            switch(pageBean.getItemType()) {
                case 1:
                    if (view.getId() == R.id.concern_author_act) {
                        if(UserManager.getInstance().hasUser()){
                            // When the adapter marks the author as concerned, blockAuthor is
                            // called; otherwise unfollowAuthor is called. Users without a
                            // logged-in account go to the login screen instead.
                            if (authorAdapter.isConcerned()) {
                                // 取消关注
                                mPresenter.blockAuthor(authorId);
                            } else {
                                // 关注作者
                                mPresenter.unfollowAuthor(authorId);
                            }
                        }else {
                            // 未登录，跳转登录
                            Navigator.openPhoneLoginSecondary(this);
                        }
                    }
                    break;
                case 4:
                    Navigator.openBookDetail(this, pageBean.getBookRecommed().getId());
                    break;
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        authorId = getIntent().getIntExtra("author_id", 0);
        mToolbarTitle.setText(getString(R.string.author_title_text));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        authorAdapter = new AuthorAdapter(this, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(authorAdapter);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showAuthorInfo(ResultAuthorInfo authorInfo) {
        xLoadingView.showContent();
        // The header is added before the title, so it sits at position 0 as long as this runs
        // before any book rows are appended.
        AuthorPageBean pageBeanHead = new AuthorPageBean(1, authorInfo);
        authorAdapter.addData(pageBeanHead);
        AuthorPageBean pageBeanHead2 = new AuthorPageBean(2, "全部作品");
        authorAdapter.addData(pageBeanHead2);
    }

    @Override
    public void showAuthorBooks(JiuResult<List<JiuBookBean>> jiuResult) {
        mSwipeRefreshLayout.setRefreshing(false);
       List<JiuBookBean> books = jiuResult.getRes().data;
       // Each book becomes a type 4 row after the header and title. loadMoreEnd runs even for an
       // empty list, marking the list as having no more data to load.
       if(books.size()!=0) {
           for (int i = 0; i < books.size(); i++) {
               AuthorPageBean pageBean = new AuthorPageBean(4, books.get(i));
               authorAdapter.addData(pageBean);
           }
       }
       authorAdapter.loadMoreEnd();
    }

    @Override
    public void onError(String msg) {
        XToast.error(msg);
        mSwipeRefreshLayout.setRefreshing(false);
        // The error view replaces the list only when nothing has been shown yet; if rows are
        // already present, the toast alone reports the failure.
        if (authorAdapter.getData().isEmpty()) {
            xLoadingView.showError();
        }
    }

    @Override
    public void onBlockSuccess(String msg) {
        XToast.success(msg);
        authorAdapter.setConcerned(false);
        // Only row 0 is rebound, which is the header when showAuthorInfo's rows came first, so the
        // follow button redraws from the new flag.
        authorAdapter.notifyItemChanged(0);
    }

    @Override
    public void onUnfollowSuccess(String msg) {
        XToast.success(msg);
        authorAdapter.setConcerned(true);
        authorAdapter.notifyItemChanged(0);
    }

    @Override
    public void setFollowState(boolean isFollowed) {
        // Only stores the flag without notifying the adapter; the header button picks it up the
        // next time row 0 is bound.
        authorAdapter.setConcerned(isFollowed);
    }
}
