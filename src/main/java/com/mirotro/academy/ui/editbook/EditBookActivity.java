/*
 * Shows the locally stored bookshelf as a selectable list, lets the user mark books and either
 * download them or remove them through EditBookPresenter, and shows per-book download progress.
 * The presenter delivers books to showBooks and removal results to onRemoveSuccess or
 * onRemoveError. Selection and download state live in EditBookAdapter's selectedIds and
 * downloadingIds, which updateToolbarState reads back to style the toolbar and action bar.
 * DownloadManager tasks report through EditBookDownloadListener, tagged with the book id as a
 * string; listeners are attached to existing tasks when the view is set up and removed by key in
 * onDestroy.
 */
package com.mirotro.academy.ui.editbook;

import android.graphics.Rect;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.youth.xframe.widget.XToast;
import com.network.core.db.table.BookLocalTable;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.download.DownloadListener;
import com.mirotro.academy.download.DownloadManager;
import com.mirotro.academy.download.DownloadTask;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.ui.editbook.presenter.EditBookPresenter;
import com.mirotro.academy.ui.editbook.view.EditBookView;
import com.mirotro.academy.ui.home.shelf.adapter.BookDiffCallback;
import com.mirotro.academy.util.ClickGuard;
import com.mirotro.academy.util.DisplayUtils;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import lib.http.core.model.DownloadInfo;
import com.lzy.okgo.utils.OkLogger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EditBookActivity extends BaseActivity<EditBookView, EditBookPresenter> implements EditBookView {

    @Bind(R.id.img_arrow)
    ImageView mImgArrow;
    @Bind(R.id.img_del)
    ImageView mImgDel;
    @Bind(R.id.tv_arrow)
    TextView mTvArrow;
    @Bind(R.id.tv_del)
    TextView mTvDel;
    @Bind(R.id.toolbar_close)
    TextView mToolbarClose;
    @Bind(R.id.toolbar_choose)
    TextView mToolbarChoose;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitlie;
    @Bind(R.id.rc_manage)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_down)
    LinearLayout mLlDown;
    @Bind(R.id.ll_del)
    LinearLayout mLlDel;
    private EditBookAdapter adapter;

    /**
     * Switches the screen between loading, empty and no-network states over the RecyclerView; it
     * is created in initView.
     */
    ViewStateHelper stateHelper;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_editbook;
    }

    /**
     * Shows the loading state, asks the presenter for the local shelf, whose result arrives in
     * showBooks or showError, and sizes the download pool. stateHelper is created in initView, so
     * initView has to have run before this.
     */
    @Override
    public void initData() {
        stateHelper.showLoading();

        mPresenter.loadLocalBookShelf();
        initDownloadManager();
    }

    /**
     * Derives every toolbar and action bar look from the adapter: the choose label reads 取消全选 when
     * the selected count equals the loaded count, and the download and delete actions get active
     * icons and colors when at least one book is selected, grey ones otherwise. Call it after any
     * change to selectedIds.
     */
    private void updateToolbarState() {
        if (adapter.getSelectedIds().size() == adapter.getData().size()) {
            mToolbarChoose.setText("取消全选");
        }else{
            mToolbarChoose.setText("全选");
        }
        if (adapter.getSelectedIds().size() > 0) {
            mImgArrow.setImageResource(R.mipmap.dowlond_2_arrow);
            mTvArrow.setTextColor(getResources().getColor(R.color.color_666666));
            mImgDel.setImageResource(R.mipmap.dowlond_2_del);
            mTvDel.setTextColor(getResources().getColor(R.color.color_F10000));
        } else {
            mImgArrow.setImageResource(R.mipmap.dowlond_1_arrow);
            mTvArrow.setTextColor(getResources().getColor(R.color.grey_cccccc));
            mImgDel.setImageResource(R.mipmap.dowlond_1_del);
            mTvDel.setTextColor(getResources().getColor(R.color.grey_cccccc));
        }
    }

    /**
     * 设置下载线程池大小
     */
    private void initDownloadManager() {
        // The adapter keeps a single currentDownloadId with progress and shows the rest of
        // downloadingIds as waiting, which matches one core thread in the download executor.
        DownloadManager.getInstance().getConfig().getExecutor().setCorePoolSize(1);

    }

    @Override
    public void initView() {
        mToolbarTitlie.setText(getString(R.string.mange_funtion));
        adapter = new EditBookAdapter(R.layout.item_book_editbook);
        stateHelper = new ViewStateHelper(this, mRecyclerView);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Rows get 2s left and right and s top and bottom, so neighbouring rows end up 2s
                // apart; with s of 8 px that is 16, 8, 16, 8 and a 16 px gap.
                int s= DisplayUtils.applyDip(1,8);
                outRect.set(2*s,s,2*s,s);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mToolbarClose.setOnClickListener(view -> {
            finish();
        });

        mToolbarChoose.setOnClickListener(view -> {

            // The button label doubles as the select-all state: if it reads 取消全选 the tap clears
            // the selection, otherwise the tap selects every row.
            if ("取消全选".equals(mToolbarChoose.getText().toString())) {
                mToolbarChoose.setText("全选");
                adapter.clearSelection();
            } else {
                mToolbarChoose.setText("取消全选");
                adapter.selectAll();

            }
            updateToolbarState();
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the data position; toggleSelection adds the header count itself before
                // redrawing the row.
                adapter.toggleSelection(i);
                updateToolbarState();


            }
        });
        ClickGuard downGuard = new ClickGuard();
        ClickGuard delGuard = new ClickGuard();

        mLlDown.setOnClickListener(view -> {
            // Taps that downGuard reports as fast clicks are ignored.
            if (downGuard.isFastClick()) {
                return;
            }

            if (adapter.getSelectedIds().size() > 0) {
                // downSet is the adapter's own selection set, so clearing it below also unchecks
                // the rows, while the ids stay in downloadingIds and keep the shadow and waiting
                // label.
                Set<Integer> downSet = adapter.getSelectedIds();
                adapter.downloadingIds.addAll(downSet);
                // The iterator walks every id in downloadingIds, including ones added earlier, and
                // for each gets or creates a task whose tag is the id as a string, with a listener
                // carrying that same tag.
                Iterator<Integer> it = adapter.downloadingIds.iterator();
                //清空已选中的记录
                downSet.clear();
                while (it.hasNext()) {
                    Integer id = it.next();
                    DownloadInfo task = new DownloadInfo();
                    task.tag = String.valueOf(id);
                    DownloadManager.getOrCreateTask(task).addListener(new EditBookDownloadListener(task.tag));
                }
                // The selection is empty at this point, so the toolbar returns to its inactive
                // look.
                DownloadManager.getInstance().startAll();
                updateToolbarState();
            }

        });
        mLlDel.setOnClickListener(view -> {
            if (delGuard.isFastClick()) {
                return;
            }

            if (adapter.getSelectedIds().size() > 0) {
                // The live selection set goes to the presenter; the list reloads only after
                // onRemoveSuccess.
                Set<Integer> bookIds = adapter.getSelectedIds();
                mPresenter.removeBooks(bookIds);

            }
        });

        /*回显正在下载项显示进度*/
        restoreDownloadState();

    }
    //注销下载监听并通知书架刷新
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each task's key is the same string its EditBookDownloadListener was created with, so
        // removing by key detaches the listeners this screen attached.
        Map<String, DownloadTask> tasks = DownloadManager.getInstance().getTasks();
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            String mapKey = entry.getKey();
            DownloadTask downloadTask = entry.getValue();
            downloadTask.removeListener(mapKey);
        }
        RxBus.getInstance().postSticky(new UpateShelfBookBean(1));


    }

    @Override
    protected EditBookPresenter createPresenter() {
        return new EditBookPresenter();
    }

    /**
     * Forwards one task's events to the adapter; progress.tag holds the book id as a decimal
     * string and is parsed back with Integer.valueOf.
     */
    private class EditBookDownloadListener extends DownloadListener {

        EditBookDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onComplete(DownloadInfo progress) {
            // Ending a download clears the adapter's single current slot, so the next task's first
            // onUpdate takes it over.
            adapter.removeDownloading(Integer.valueOf(progress.tag));
        }

        @Override
        public void onPrepare(DownloadInfo progress) {
        }

        @Override
        public void onUpdate(DownloadInfo progress) {
            // fraction goes unchanged to the RoundProgressBar of the book that matches
            // currentDownloadId.
            adapter.updateProgress(Integer.valueOf(progress.tag), progress.fraction);
        }

        @Override
        public void onError(DownloadInfo progress) {
            // A failure is handled like completion for the row: the id leaves downloadingIds and
            // the shadow goes away, then a toast reports it.
            if (progress.exception != null)
                progress.exception.printStackTrace();
            adapter.removeDownloading(Integer.valueOf(progress.tag));
            XToast.error("下载失败");
        }

        @Override
        public void onRemove(DownloadInfo progress) {

        }
    }


    private void restoreDownloadState() {
        // Every task the manager still holds gets a fresh listener and its id goes into
        // downloadingIds, so rows bound after the books load show the shadow and progress again.
        Map<String, DownloadTask> tasks = DownloadManager.getInstance().getTasks();
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            String mapKey = entry.getKey();
            DownloadTask downloadTask = entry.getValue();
            downloadTask.addListener(new EditBookDownloadListener(mapKey));
            /*  记录正在下载的item_id ,刷新数据时候显示*/
            adapter.downloadingIds.add(Integer.valueOf(mapKey));
            OkLogger.d("mapKey:" + mapKey);
        }

    }

    @Override
    public void onRemoveSuccess() {
        updateToolbarState();
        mPresenter.loadLocalBookShelf();

    }

    @Override
    public void onRemoveError(String msg) {
    }

    @Override
    public void showError(String error) {
        // Any load failure switches the state view to no-network and marks the adapter's load-more
        // as failed.
        stateHelper.showNoNetwork();
        adapter.loadMoreFail();
    }

    @Override
    public void showBooks(List<BookLocalTable> bookLists) {
        // An empty non-null list shows the empty state and still runs the merge below, so rows
        // from an earlier load are removed.
        if (bookLists != null && bookLists.size() == 0) {
            stateHelper.showEmpty();
        }
        List<BookLocalTable> lists = adapter.getData();
        if (lists.isEmpty()) {
            adapter.setNewData(bookLists);
        } else {

            // The diff has to be computed before the clear, because lists is the adapter's own
            // data list; clearing first would hand the callback an empty old list. Passing true
            // lets DiffUtil detect moved rows.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BookDiffCallback(lists, bookLists), true);
            adapter.getData().clear();
            adapter.addData(bookLists);
            diffResult.dispatchUpdatesTo(adapter);
        }

    }

}
