/*
 * Shows the user's reading history as a paged list with pull-to-refresh, load-more and an
 * add-to-shelf button on each row. initData relies on initView having run first, since it uses the
 * status helper and user id set up there. initData asks the presenter for the shelf books, and the
 * presenter follows with page 0 of records. Results return through the MineReadLogView callbacks,
 * which fill the adapter, store the next page in the presenter and switch the status helper
 * between loading, empty and no-network. A sticky shelf-update subscription lives from onResume to
 * onPause, and onDestroy disposes whatever is left in the set.
 */
package com.mirotro.academy.ui.mine.minereadlog;

import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.lzy.okgo.utils.OkLogger;

import butterknife.Bind;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.network.core.db.table.BookLocalTable;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuRecordBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.read.presenter.ShelfPresenter;
import com.mirotro.academy.util.DisplayUtils;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.List;

public class MineReadLogActivity extends BaseActivity<MineReadLogView, MineReadLogPresenter> implements MineReadLogView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the record rows plus the shelf book ids that decide each row's button state.
     */
    private MineReadLogAdapter adapter;
    /**
     * Created in initView over the recycler view; it shows loading, empty and no-network states
     * and offers retry.
     */
    ViewStateHelper statusHelper;
    /**
     * Holds the sticky-event subscription; after dispose in onDestroy it cannot take new
     * subscriptions.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The current sticky subscription, set in onSubscribe so it can be removed individually on
     * pause.
     */
    private Disposable subscription;
    /**
     * Stays 0 when nobody is signed in; passed to every initial load, refresh and retry.
     */
    private int userId = 0;
    /**
     * A second presenter attached to this activity, used only to add books to the shelf; detached
     * in onDestroy.
     */
    private ShelfPresenter shelfPresenter;

    /**
     * 解除粘性事件
     */
    public void unregisterStickyEvent() {
        // CompositeDisposable.remove also disposes the subscription, so no events arrive while
        // paused.
        if (disposables != null && subscription != null) {
            disposables.remove(subscription);
            OkLogger.d("解除粘性事件");
        }
    }

    @Override
    protected MineReadLogPresenter createPresenter() {
        return new MineReadLogPresenter();
    }

    @Override
    public void initData() {
        // Loading shows before the shelf query; the first record page is chained after it by the
        // presenter.
        statusHelper.showLoading();
        mPresenter.loadLocalBooks(userId);
    }

    @Override
    public void initView() {
        shelfPresenter = new ShelfPresenter();
        shelfPresenter.attachView(this);
        // Without a signed-in user, userId keeps its default of 0.
        if (UserManager.getInstance().hasUser()) {
            userId = UserManager.getInstance().getUser().user_id;
        }
        toolbar.setNavigationOnClickListener((v) -> finish());
        toolbar.setTitle(getString(R.string.title_mine_read_log));
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new MineReadLogAdapter(R.layout.meread_shlef_list_item_book);
        // The helper must exist before the refresh and retry listeners below can use it.
        statusHelper = new ViewStateHelper(MineReadLogActivity.this, mRecyclerView);
        // Refresh empties the list at once so stale rows are not shown; refreshReadLogs resets the
        // page to 0, so showReadLogs replaces the data instead of appending.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            statusHelper.showLoading();
            mSwipeRefreshLayout.setRefreshing(true);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            mPresenter.refreshReadLogs(userId);
        });
        // onLoadMoreRequested is called when the list scrolls near its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setAdapter(adapter);
        // Adds an 8 dp top gap above the first row only; other rows keep the offsets from super.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DisplayUtils.dipToPx(8);
                }
            }
        });
        // Tapping a row opens the reader at the chapter saved in that record.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            JiuRecordBean item = (JiuRecordBean) this.adapter.getItem(position);
            Navigator.openReaderAtChapterId(this, item.getBookinfo().getId(), item.getChapterid());
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            JiuRecordBean item = (JiuRecordBean) this.adapter.getItem(position);
            JiuBookBean book = item.getBookinfo();
            // The tag is set in the adapter's convert: true when the book is already on the shelf.
            // Only a false tag triggers the add.
            if (view.getId() == R.id.add_book_shelf) {
                boolean isbuttonTag = (boolean) view.getTag();
                if (!isbuttonTag) {
                    shelfPresenter.addBookToShelf(UserManager.getInstance().getUser().user_id, book.getId(), book);
                    // Recording the id locally lets convert redraw the row as added without
                    // re-querying the shelf.
                    this.adapter.getLocalBookIds().add(book.getId());
                    view.setTag(true);
                    this.adapter.notifyItemChanged(position);
                }
            }
            XToast.success(getString(R.string.read_has_joined_shelf));
            List<Integer> localBookIds = this.adapter.getLocalBookIds();
            // The list is null until showLocalBooks has run, hence the check.
            if(localBookIds != null){
                localBookIds.add(book.getId());
            }
            // Passing a payload rebinds only this row.
            adapter.notifyItemChanged(position, position);
            XToast.success(getString(R.string.read_user_successful));
        });

        // Retry repeats the full initial load: shelf ids first, then page 0 of records.
        statusHelper.setRetryListener((v) -> {
            statusHelper.showLoading();
            mPresenter.loadLocalBooks(userId);
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        shelfPresenter.detachView();
        // 解注册RxBus
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            OkLogger.d("销毁粘性事件");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // reset is false, so the presenter requests the page it stored from the previous response.
        if (UserManager.getInstance().hasUser()) {
            mPresenter.loadReadLogs(UserManager.getInstance().getUser().user_id, false);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_presenration_log;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home menu item goes back, like the toolbar's navigation button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 解除粘性事件
        unregisterStickyEvent();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Subscribing to a sticky stream delivers the most recently posted UpateShelfBookBean
        // again.
        registerStickyEvent();
    }

    @Override
    public void showReadLogs(JiuResult<List<JiuRecordBean>> result) {
        List<JiuRecordBean> datas = result.getRes().data;

        mSwipeRefreshLayout.setRefreshing(false);
        // Page 0 means a first or refreshed load, so rows are replaced and an empty result shows
        // the empty view. Later pages are appended. For example, 7 rows call loadMoreEnd, while 10
        // rows call loadMoreComplete so another request can fire.
        if (mPresenter.getPage() == 0) {
            adapter.setNewData(datas);
            if (datas.size() == 0) {
                statusHelper.showEmpty();
            }
        } else {
            adapter.addData(datas);
            if (datas.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }

        // The server's nextToken becomes the page sent by the next loadReadLogs call.
        mPresenter.setPage(result.getRes().nextToken);
    }

    @Override
    public void showLoadError(String string) {
        // Failures from both the shelf query and the record request end up here. They stop the
        // spinner, show no-network with retry and mark load-more as failed.
        mSwipeRefreshLayout.setRefreshing(false);
        statusHelper.showNoNetwork();
        adapter.loadMoreFail();
    }

    @Override
    public void showLocalBooks(List<BookLocalTable> bookLocalTables) {
        // The adapter compares these book ids with each record's book id. notifyDataSetChanged
        // redraws rows that were already bound.
        List<Integer> localBookIds = new ArrayList<>();
        for (BookLocalTable book : bookLocalTables) {
            localBookIds.add(book.getBook_id());
        }
        adapter.setLocalBookIds(localBookIds);
        adapter.notifyDataSetChanged();
    }

    /**
     * 注册事件
     */
    public void registerStickyEvent() {
        // Removing, and so disposing, the previous subscription keeps repeated resumes from
        // stacking subscribers.
        if (subscription != null) {
            disposables.remove(subscription);
        }
        RxBus.getInstance().toObservableSticky(UpateShelfBookBean.class)
                .subscribe(new Observer<UpateShelfBookBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so unregisterStickyEvent removes exactly this subscription.
                        subscription = d;
                        disposables.add(subscription);
                    }

                    @Override
                    public void onNext(UpateShelfBookBean updateEvent) {
                        OkLogger.d("我看过的书-》接收到粘性事件" + updateEvent.getType());
                        // Only event type 3 has an effect, which is to show loading; other types
                        // are just logged.
                        if (updateEvent.getType() == 3) {
                            statusHelper.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error the stream is finished until the next onResume registers
                        // again.
                        OkLogger.d("接收到粘性事件onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
