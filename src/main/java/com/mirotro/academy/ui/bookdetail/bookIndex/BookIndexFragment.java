/*
 * Shows a book's chapter catalog as one flat list in which volume header rows are mixed with
 * chapter rows. Views are bound in initRootView, the first chapter load starts in initView, and
 * the scroll listener that moves the floating volume header is added in initData.
 * ChapterListPresenter answers through showChapters, which flattens the volumes into the adapter,
 * or through onError, which shows a retry state. Clicks turn a row position into a chapter index
 * and open the reader, or phone login when a locked chapter is tapped by a guest. A sticky
 * MineEevent subscription is added on resume and removed on pause and destroy.
 */
package com.mirotro.academy.ui.bookdetail.bookIndex;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.utils.OkLogger;

import butterknife.Bind;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.pelvovo.app.R;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.base.BasePresenterFragment;
import com.mirotro.academy.ui.bookdetail.bookIndex.chapter.ChapterListPresenter;
import com.mirotro.academy.ui.bookdetail.bookIndex.chapter.ChapterListView;
import com.mirotro.academy.ui.read.dialog.BatchSubscribeDialog;
import com.mirotro.academy.util.CommonDialog;
import com.mirotro.academy.util.DialogHelper;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.widget.IconTextView;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.mirotro.academy.widget.scroller.FastScrollRecyclerView;
import com.youth.xframe.widget.XToast;
import com.youth.xframe.widget.loadingview.XLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载章节目录
 */

public class BookIndexFragment extends BasePresenterFragment<ChapterListView, ChapterListPresenter> implements ChapterListView {
    @Bind(R.id.book_index_list)
    FastScrollRecyclerView mIndexList;
    @Bind(R.id.book_index_download)
    IconTextView mDownloadView;
    @Bind(R.id.xloading_chapter)
    XLoadingView xLoadingView;
    @Bind(R.id.tv_header)
    TextView tvStickyHeaderView;
    /**
     * Holds the sticky-event subscription; disposable points at the current one so that it can be
     * removed on its own.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private CatalogAdatper catalogAdapter;
    private Disposable disposable;

    /**
     * Picks which position mapping the click handler uses: counting from the end, or subtracting
     * the header rows.
     */
    private boolean reverseOrder = false;//判断是否是逆序
    private int bookId;
    private BatchSubscribeDialog batchDialog;
    private CommonDialog commonDialog;

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_book_index;

    }

    @Override
    protected ChapterListPresenter createPresenter() {
        return new ChapterListPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        // Relies on the creator having set arguments with book_id, as BookIndexActivity does.
        bookId = bundle.getInt("book_id");
        xLoadingView.showLoading();
        // The result arrives in showChapters or onError. catalogAdapter is used just below, so
        // initRootView must already have run.
        presenter.loadChapters(bookId);

        // Turns the adapter position into the chapter index passed to the reader. In normal order
        // the index is the position less the volume header rows above it (one per volume, a null
        // chapter name). Reversed with 50 rows, row 0 gives 49.
        catalogAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (reverseOrder) {
                position = catalogAdapter.getData().size() - position - 1;
            } else {
                // Counts header rows up to and including the clicked one. With rows [header, c0,
                // c1, header, c2], clicking row 4 finds two headers and gives index 2.
                int headers = 0;
                for (int i = 0; i <= position; i++) {
                    if (catalogAdapter.getData().get(i).getChaptername() == null) {
                        headers++;
                    }
                }
                position = position - headers;
            }
            boolean isLogin = UserManager.getInstance().hasUser();
            // Every item_book_index row must contain item_vip_lock, because getVisibility is
            // called on the result without a null check.
            View viewById = view.findViewById(R.id.item_vip_lock);
            OkLogger.d("position::" + position);
            // A row whose lock icon is not visible opens for anyone; a locked row opens only for a
            // logged-in user, and a guest is sent to phone login instead.
            if (viewById.getVisibility() != View.VISIBLE) {
                Navigator.openReaderAtChapter(requireContext(), bookId, position);
            } else {
                if (isLogin) {
                    Navigator.openReaderAtChapter(requireContext(), bookId, position);
                } else {
                    //请登录阅读
                    Navigator.openPhoneLogin(requireContext());

                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mIndexList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //找到顶部view
                View bottomChild = recyclerView.findChildViewUnder(0, 0);
                if (bottomChild != null && bottomChild.getContentDescription() != null && !TextUtils.equals(tvStickyHeaderView.getText(), bottomChild.getContentDescription())) {
                    tvStickyHeaderView.setText(bottomChild.getContentDescription());
                }
                // Looks one pixel below the header's bottom edge to find the row the header is
                // about to cover.
                View stickyInfoView = recyclerView.findChildViewUnder(0, tvStickyHeaderView.getHeight() + 1);
                if (stickyInfoView == null) {
                    return;
                }
                // Every row must carry a Boolean tag that marks volume titles; a row without a tag
                // would make this unboxing throw.
                boolean isTitle = (Boolean) stickyInfoView.getTag();
                int y = stickyInfoView.getTop();
                if (isTitle) {
                    if (y > 0) {
                        // A title row coming up pushes the header up with it. With a header height
                        // of 40 and the title's top at 30, the translation is -10, so the header's
                        // bottom meets the title.
                        tvStickyHeaderView.setTranslationY(y - tvStickyHeaderView.getMeasuredHeight());
                    } else {
                        tvStickyHeaderView.setTranslationY(0);
                    }
                } else {
                    tvStickyHeaderView.setTranslationY(0);
                }
            }
        });
    }

    /**
     * Called from onResume. CompositeDisposable.remove also disposes the earlier subscription, so
     * repeated resumes keep at most one active.
     */
    public void subscribeEvents() {
        if (disposable != null) {
            disposables.remove(disposable);
        }
        RxBus.getInstance().toObservableSticky(MineEevent.class)
                .subscribe(new Observer<MineEevent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(MineEevent mineEevent) {
                        OkLogger.d("更新我的UI接收到粘性事件");
                        UserManager.getInstance().hasUser();
                    }

                    @Override
                    public void onError(Throwable e) {
                        OkLogger.d("接收到粘性事件onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called on pause and on destroy. A second call is harmless because remove does nothing once
     * the subscription has already been taken out.
     */
    public void unsubscribeEvents() {
        if (disposables != null && disposable != null) {
            disposables.remove(disposable);
            OkLogger.d("解除粘性事件");
        }
    }

    @Override
    public void initRootView(View root) {
        super.initRootView(root);
        // The login prompt for guests who tap download, built once for each root view.
        commonDialog = DialogHelper.createLoginRequiredDialog(getActivity(), null);
        // Must exist before initView, which installs the click listener on it.
        catalogAdapter = new CatalogAdatper(R.layout.item_book_index);
        mIndexList.setLayoutManager(new WrapContentLinearLayoutManager(requireContext()));
        mIndexList.setAdapter(catalogAdapter);
        //故障点击重试
        xLoadingView.setOnRetryClickListener(v -> {
            xLoadingView.showLoading();
            presenter.loadChapters(bookId);
        });
        mDownloadView.setOnClickListener((View v) -> {
            boolean isLogin = UserManager.getInstance().hasUser();
            if (!isLogin) {
                commonDialog.applyThemeAndShow(false);
            } else {
                // A new dialog is built on every tap. After a batch subscribe, the listener
                // reloads the chapters so that the list is rebuilt with fresh VIP ids.
                batchDialog = new BatchSubscribeDialog();
                //弹窗不加阴阳
                batchDialog.setDimBackground(false);
                batchDialog.showForChapter(getChildFragmentManager(), bookId);
                batchDialog.setSubscribedListener(() -> {
                    presenter.loadChapters(bookId);
                });
            }


        });
    }

    @Override
    public void onError(String errorMsg) {
        // Switches the loader to its error view, whose retry button was wired in initRootView.
        xLoadingView.showError();
        XToast.error(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribeEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeEvents();
    }

    @Override
    public void showChapters(JiuResult<List<ChapterBean>> chapaterSort, List<Integer> vipChapterIds) {
        //初始化加载成功显示
        xLoadingView.showContent();
        //设置vip章节Id列表
        catalogAdapter.setVipIds(vipChapterIds);
        // Flattens the volumes: each one adds a header row, a new bean with only its volume name
        // set, followed by its chapters, each stamped with that volume name. Two volumes of 3 and
        // 2 chapters give 7 rows. The click handler tells the headers apart by their null chapter
        // name.
        List<ChapterBean> data = chapaterSort.getRes().data;
        List<ChapterBean.ChapterListBean> chapters = new ArrayList<>();
        // With no volumes the loader switches from content to its empty state, and the adapter
        // keeps the rows it already had.
        if (data.size() == 0) {
            xLoadingView.showEmpty();
        } else {
            for (ChapterBean chapterBean : data) {
                //标志是一类型
                ChapterBean.ChapterListBean header = new ChapterBean.ChapterListBean();
                header.setVolumeName(chapterBean.getVolumeName());
                chapters.add(header);
                for (ChapterBean.ChapterListBean bean : chapterBean.getChapterList()) {
                    //所有的部分章节数据
                    bean.setVolumeName(chapterBean.getVolumeName());
                    chapters.add(bean);
                }

            }
            catalogAdapter.setNewData(chapters);
        }
    }

}
