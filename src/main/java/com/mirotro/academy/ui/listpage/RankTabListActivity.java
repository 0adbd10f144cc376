/*
 * Shows book rankings, with a left list of four rank tabs and a right list of books for the
 * selected tab. The RankBookModel presenter loads the books and reports back through onBooksLoaded
 * or onError. The presenter's continuation token is shared state. selectRank resets it to 0 and
 * clears pending requests, onBooksLoaded reads it to choose between replacing and appending, and
 * then stores the next token. Load-more and retry both read the selected tab position from
 * bookClassAdapter to pick which request to send.
 */
package com.mirotro.academy.ui.listpage;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.BookClassBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.listpage.adapter.BookClassdapter;
import com.mirotro.academy.ui.listpage.adapter.BookRankRightdapter;
import com.mirotro.academy.ui.listpage.model.RankBookModel;
import com.mirotro.academy.ui.listpage.callback.BookResultCallback;
import com.mirotro.academy.util.TimeUtils;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.ViewStateHelper;
import com.youth.xframe.utils.XDensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RankTabListActivity extends BaseActivity<BookResultCallback, RankBookModel> implements BookResultCallback {

    @Bind(R.id.vp_comm)
    RecyclerView mRecyclerView;
    @Bind(R.id.vp_comm_right)
    RecyclerView mLineRecyclerView;
    @Bind(R.id.toobar_shelf)
    Toolbar mToobar;
    @Bind(R.id.toobar_title)
    TextView mToobarTitle;
    @Bind(R.id.tv_yue_count)
    TextView mTvYueCount;
    @Bind(R.id.tv_yuebang_1)
    TextView tv_yuebang_1;
    @Bind(R.id.tv_yuebang_2)
    View tv_yuebang_2;

    /**
     * Holds the tab list and the selected position, which the click, retry and load-more handlers
     * read to know the current tab.
     */
    private BookClassdapter bookClassAdapter;
    private BookRankRightdapter rankAdapter;
    /**
     * Wraps the right-hand list to switch between loading, empty and no-network states.
     */
    private ViewStateHelper stateHelper;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_rank;
    }

    @Override
    protected RankBookModel createPresenter() {
        return new RankBookModel();
    }

    @Override
    public void initData() {
        // The order of the four beans fixes positions 0 to 3, the cases that selectRank and the
        // load-more switch handle. This method needs bookClassAdapter, which initView creates.
        super.initData();
        List<BookClassBean> list = new ArrayList<>();
        BookClassBean bean=new BookClassBean();
        bean.setName("月票榜");
        BookClassBean bean1=new BookClassBean();
        bean1.setName("畅销榜");
        BookClassBean bean2=new BookClassBean();
        bean2.setName("打赏榜");
        BookClassBean bean3=new BookClassBean();
        bean3.setName("粉丝榜");
        list.add(bean);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        bookClassAdapter.setNewData(list);
    }

    @Override
    public void initView() {
        // If the intent has no "section" extra, this defaults to 0. The value goes to the
        // presenter and is passed as cateId to LastRankActivity by both tv_yuebang click handlers.
        int section = getIntent().getIntExtra("section",0);
        mPresenter.setCateId(section);
        mToobarTitle.setText("排行");
        mToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookClassAdapter = new BookClassdapter(R.layout.item_book_class, null);
        mRecyclerView.setAdapter(bookClassAdapter);
        rankAdapter = new BookRankRightdapter(R.layout.item_book_rank_right);
        mLineRecyclerView.setAdapter(rankAdapter);
        mLineRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLineRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 16dp inset on both sides of every book row, converted to pixels.
                outRect.left = XDensityUtils.dp2px(16f);
                outRect.right = XDensityUtils.dp2px(16f);
            }
        });
        bookClassAdapter.setOnItemClickListener((adapter,view,position)->{
            // The selection must be recorded before selectRank, because selectRank reads
            // getSelectedPosition for the rank type.
            bookClassAdapter.setSelectedPosition(position);
            selectRank(position);
        });

        stateHelper = new ViewStateHelper(this, mLineRecyclerView);
        stateHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateHelper.showLoading();
                // Retry reloads the currently selected tab, not tab 0.
                selectRank(bookClassAdapter.getSelectedPosition());
            }
        });

        tv_yuebang_1.setOnClickListener((v)->{
            Intent intent = new Intent(RankTabListActivity.this, LastRankActivity.class);
            intent.putExtra("cateId", section);
            startActivity(intent);
        });

        tv_yuebang_2.setOnClickListener((v)->{
            Intent intent = new Intent(RankTabListActivity.this, LastRankActivity.class);
            intent.putExtra("cateId", section);
            startActivity(intent);
        });

        stateHelper.showLoading();
        selectRank(0);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast because the listener receives the adapter untyped. Its id opens
                // the book's detail page.
                JiuBookBean item = (JiuBookBean) rankAdapter.getItem(position);
                Navigator.openBookDetail(RankTabListActivity.this, item.getId());
            }
        });
        rankAdapter.setOnLoadMoreListener(() -> {
            int rankType = bookClassAdapter.getSelectedPosition();
            // Each case repeats the call selectRank made for that tab. A position outside 0 to 3
            // matches no case and sends no request.
            switch (rankType){
                case 0:
                    // The same month as the first load, so both requests ask for the same month.
                    mPresenter.loadRankBooks(TimeUtils.currentYear(),TimeUtils.currentMonth());
                    break;
                case 1:
                    mPresenter.loadRankPage(24);
                    break;
                case 2:
                    mPresenter.loadNextPage();
                    break;
                case 3:
                    mPresenter.loadFirstPage();
                    break;
            }

        }, mLineRecyclerView);
    }

    @Override
    public void onBooksLoaded(JiuResult<List<JiuBookBean>> jiuResult) {
        List<JiuBookBean> bookBeans = jiuResult.getRes().data;
        // A token of 0 marks the first page of the current tab, since selectRank resets it. That
        // page replaces the list, and any later page is appended.
        if (mPresenter.getContinuationToken() == 0) {
            rankAdapter.setNewData(bookBeans);
            if (bookBeans.size() == 0) {
                stateHelper.showEmpty();
            }
        } else {
            rankAdapter.addData(bookBeans);
            // A page with fewer than 10 books ends load-more. For example, a page of 7 calls
            // loadMoreEnd, while a page of 10 calls loadMoreComplete, which allows another load.
            if (bookBeans.size() < 10) {
                rankAdapter.loadMoreEnd();
            } else {
                rankAdapter.loadMoreComplete();
            }
        }
        // The token is stored only after the check above has used the old value. If the server
        // returns 0 here, the next result replaces the list instead of appending to it.
        mPresenter.setContinuationToken(jiuResult.getRes().nextToken);
    }

    @Override
    public void onError(String error) {
        // Any failure, on a first page or a later one, ends the load-more spinner as failed and
        // shows the no-network state with its retry.
        rankAdapter.loadMoreFail();
        stateHelper.showNoNetwork();
    }

    // Positions follow the tab order built in initData
    private void selectRank(int selectRank){
        // The rank type comes from the adapter's selected position, not from the selectRank
        // argument.
        rankAdapter.setRankType(bookClassAdapter.getSelectedPosition());
        // Resetting the token here makes the next onBooksLoaded replace the list instead of
        // appending to the previous tab's books; a page the previous tab still awaits is dropped,
        // or it would arrive as this tab's first page.
        mPresenter.compositeDisposable.clear();
        mPresenter.setContinuationToken(0);
        // The header text changes per tab. Both tv_yuebang views are shown only on tab 0;
        // View.INVISIBLE hides them on the other tabs but keeps their layout space.
        switch (selectRank){
            case 0:
                mTvYueCount.setText("本月作品月票排行");
                tv_yuebang_1.setVisibility(View.VISIBLE);
                tv_yuebang_2.setVisibility(View.VISIBLE);
                mPresenter.loadRankBooks(TimeUtils.currentYear(),TimeUtils.currentMonth());
                break;
            case 1:
                mTvYueCount.setText("24小时销量排行");
                tv_yuebang_1.setVisibility(View.INVISIBLE);
                tv_yuebang_2.setVisibility(View.INVISIBLE);
                mPresenter.loadRankPage(24);
                break;
            case 2:
                mTvYueCount.setText("本周打赏金额排行");
                tv_yuebang_1.setVisibility(View.INVISIBLE);
                tv_yuebang_2.setVisibility(View.INVISIBLE);
                mPresenter.loadNextPage();
                break;
            case 3:
                mTvYueCount.setText("本周新增粉丝排行");
                tv_yuebang_1.setVisibility(View.INVISIBLE);
                tv_yuebang_2.setVisibility(View.INVISIBLE);
                mPresenter.loadFirstPage();
                break;
        }
    }
}
