/*
 * Shows the bookshelf: a list of books read from local storage, plus a header card for one
 * recommended book. initRootView builds the adapter and empty state, then calls resetLazyState.
 * Two preference flags decide whether that method asks the presenter to fetch the built-in and
 * user shelves online or only to read the local table. Online results come back through showBooks
 * and showMoreBooks, which hand the books to the presenter to save locally. updateDownloadState
 * then clears the matching flag and reloads the local list, and showLocalBooks diffs that list
 * into the adapter. A sticky bus event of type 1 reruns resetLazyState, and onDestroyView disposes
 * that subscription.
 */
package com.mirotro.academy.ui.home.shelf.fragment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import base.common.app.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.pelvovo.app.R;
import com.network.core.db.table.BookLocalTable;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.event.TabSwitchEvent;
import com.mirotro.academy.model.event.UpateShelfBookBean;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.base.LazyLoadFragment;
import com.mirotro.academy.ui.shelf.presenter.BookShelfPresenter;
import com.mirotro.academy.ui.bookshelf.view.BookListView;
import com.mirotro.academy.ui.editbook.EditBookActivity;
import com.mirotro.academy.ui.home.shelf.adapter.BookDiffCallback;
import com.mirotro.academy.ui.home.shelf.adapter.ShelftItemAdapter;
import com.mirotro.academy.ui.home.shelf.dialog.ActDialog;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.PrefsUtils;
import com.mirotro.academy.util.ViewStateHelper;
import com.youth.xframe.widget.XToast;

import java.util.List;

public class ShelfItemFragment extends LazyLoadFragment<BookListView, BookShelfPresenter> implements BookListView {
    @Bind(R.id.rv_shlef)
    RecyclerView mRvShlef;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.img_edit)
    ImageView mImgEdit;
    @Bind(R.id.con_recommd_book)
    ConstraintLayout shelfHeader;

    public ShelftItemAdapter adapter;
    /**
     *    书架订阅推荐图书
     */
    @Bind(R.id.tv_book_sub)
    TextView tv_book_sub;
    @Bind(R.id.tv_book_desc)
    TextView tv_book_desc;
    @Bind(R.id.tv_book_name)
    TextView tv_book_name;
    @Bind(R.id.tv_book_author)
    TextView tv_book_author;
    @Bind(R.id.image_book)
    ImageView image_book;
    private Disposable subscription;
    private ViewStateHelper emptyStateHelper;
    @Override
    public void initView() {
        super.initView();
        // Only events whose type is 1 trigger a reload; every other type is just logged. The
        // Disposable kept in onSubscribe is what onDestroyView later disposes.
        RxBus.getInstance().toObservableSticky(UpateShelfBookBean.class).subscribe(new Observer<UpateShelfBookBean>() {
            @Override
            public void onNext(UpateShelfBookBean updateShelfBookBean) {
                Logger.log("刷新书架-》接收到粘性事件"+updateShelfBookBean.getType());
                if(updateShelfBookBean.getType()==1){
                    resetLazyState();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.log("接收到粘性事件onError");
            }

            @Override
            public void onSubscribe(Disposable d) {
                subscription = d;

            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void showBookDetail(JiuResult<JiuBookBean> result) {
        // The header is hidden when the book name is null or empty, but the text, cover and click
        // listener are still set. A later non-empty result only has to make it visible.
        JiuBookBean bean=result.getRes().data;

        String title=bean.getBookname();
        if (title==null||title.isEmpty()){

            shelfHeader.setVisibility(View.GONE);
        }else {

            shelfHeader.setVisibility(View.VISIBLE);
        }

        tv_book_sub.setText(bean.getCatename());
        tv_book_desc.setText(bean.getIntro());
        tv_book_name.setText("《"+title+"》");
        tv_book_author.setText("-"+bean.getAuthorname());
        ImageLoader.with(getContext())
                .load(bean.getBookPhoto())
                .placeholder(R.mipmap.default_img)
                .centerCrop()
                .error(R.mipmap.default_img)
                .dontAnimate()
                .into(image_book);
        // The lambda captures this result's bean, so a click opens the detail page for the last
        // book shown.
        shelfHeader.setOnClickListener(v -> Navigator.openBookDetail(getActivity(),bean.getId()));

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        presenter.loadOnlineBookShelf();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.frag_item_shelf;
    }
    /**
     * Both flags default to true when unset, so a fresh install syncs online. Example: flags unset
     * and a user logged in gives loadUserShelf(true), then loadBookPage(userId, true). Once
     * updateDownloadState has cleared both flags, only loadLocalBookShelf runs.
     */
    public void resetLazyState() {
        Logger.log("书架数据改变刷新");
        boolean isSysShelf= PrefsUtils.getBoolean2(getContext(),"issysshelf",true);
        boolean isLoadUser= PrefsUtils.getBoolean2(getContext(),"userhelf",true);
        Logger.log("show----联网同步内置书架"+isSysShelf);
        if (isSysShelf){
            Logger.log("show----联网同步内置书架");
            presenter.loadUserShelf(true);

        }else {


            presenter.loadLocalBookShelf();

        }
        boolean isLogin= UserManager.getInstance().hasUser();
        Logger.log(isLogin+"show----用户书架：："+isLoadUser);
        if (isLogin) {
            if (isLoadUser) {
                // getUser() is only reached after hasUser() returned true, which keeps user_id
                // from being read when nobody is logged in.
                int userId= UserManager.getInstance().getUser().user_id;
                Logger.log("show----getUserShelfSnc："+isLoadUser);
                presenter.loadBookPage(userId,true);

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops bus events from calling resetLazyState after the views have been
        // unbound.
        if (subscription!=null){
            subscription.dispose();
        }
    }

    @Override
    public void initRootView(View view) {
        mToolbarTitle.setText(getString(R.string.tab_bookcase));
        adapter = new ShelftItemAdapter(R.layout.item_book_shelf);
        mRvShlef.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvShlef.setAdapter(adapter);
        // The cast assumes the adapter holds BookLocalTable rows. A null row is skipped rather
        // than opening the reader.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            BookLocalTable localbookBean = (BookLocalTable) adapter.getData().get(position);


            if (localbookBean != null) {


                Navigator.openReaderByBookId(getContext(), localbookBean.getBook_id());

            }
        });
        // The child click passes the row's case, top and auto-subscribe settings to ActDialog, so
        // the dialog starts from the stored state.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            BookLocalTable bookClassify = (BookLocalTable) adapter.getData().get(position);
            ActDialog actDialog = new ActDialog();
            actDialog.showAct(getChildFragmentManager(), bookClassify.getIsCase(), bookClassify.getBook_id(), bookClassify.getBook_name(), bookClassify.getAuthorName(), bookClassify.getBook_img(), bookClassify.getAutoSubscribe(), bookClassify.getIsTop());

        });
        emptyStateHelper=new ViewStateHelper(getContext(),mRvShlef);
        View emptyView=View.inflate(getContext(),R.layout.shelf_layout_empty_view,null);
        emptyStateHelper.setEmptyView2(emptyView);
        // Retry shows the loading state, then reruns the same flag-driven load used at startup.
        emptyStateHelper.setRetryListener(v -> {
            emptyStateHelper.showLoading();
            resetLazyState();
        });
        TextView tvGotoHome=emptyView.findViewById(R.id.tv_tobookcase);
        // The empty-state button posts a tab switch with index 1 on the bus instead of navigating
        // directly.
        tvGotoHome.setOnClickListener(v -> RxBus.getInstance().post(new TabSwitchEvent(1)));
        mImgEdit.setOnClickListener(v -> startActivity(new Intent(getActivity(), EditBookActivity.class)));
        // Shows what is stored locally; on a fresh install the flags first sync the built-in
        // shelf (and the user shelf when logged in) into the local table.
        resetLazyState();

    }

    @Override
    public void showNotice(String notice) {
        XToast.error(notice);
    }

    @Override
    protected BookShelfPresenter createPresenter() {
        return new BookShelfPresenter();
    }





    @Override
    public void showError(int errorCode, boolean byLogin, String errorMsg) {


    }

    @Override
    public void hideLoading() {
        presenter.loadLocalBookShelf();
    }

    @Override
    public void showMoreBooks(JiuResult<List<JiuBookBean>> result, boolean followSysShelf) {
        // A null result or body is ignored. Books are saved with type 1, the value that
        // updateDownloadState maps to the "userhelf" flag.
        if (result!=null&&result.getRes()!=null){
            List<JiuBookBean> list=result.getRes().data;
            ((BookShelfPresenter)presenter).saveBooksToLocal(list,1,followSysShelf);
        }

    }

    /**
     * 联网更新书架
     */
    @Override
    public void showBooks(JiuResult<List<JiuBookBean>> result, boolean followSysShelf) {
        // Any null level stops processing, and an empty list is not saved. Non-empty lists are
        // saved with type 2, the value updateDownloadState maps to "issysshelf".
        if (result==null||result.getRes()==null||result.getRes().data==null) return;
        List<JiuBookBean> list=result.getRes().data;
        if (list.size()>0) {
            ((BookShelfPresenter) presenter).saveBooksToLocal(list, 2,followSysShelf);

        }

    }



    @Override
    public void showLocalBooks(List<BookLocalTable> list) {
        Logger.log("展示getLoaclShelfSuccess" +list.size());
        // An empty list shows the empty view but still falls through, so the adapter is cleared as
        // well.
        if (list!=null&&list.size()==0){
            emptyStateHelper.showEmpty();
        }
        Logger.log("展示getLoaclShelfSuccess" +list.size());
        List<BookLocalTable> listOld = adapter.getData();
        // The first fill replaces the adapter data outright. Later fills go through DiffUtil, so
        // only changed rows animate.
        if (listOld.isEmpty()) {

            adapter.setNewData(list);
        } else {
            BookDiffCallback callback = new BookDiffCallback(listOld, list);
            // listOld is the adapter's own list object, so the diff must be computed before
            // clear(). Clearing first would diff against an empty list. Moves are detected because
            // the flag is true.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, true);
            adapter.getData().clear();
            adapter.getData().addAll(list);
            diffResult.dispatchUpdatesTo(adapter);


        }
        // After each local display, the presenter is asked again for the user shelf and the book
        // page, with false where resetLazyState passes true.
        presenter.loadUserShelf(false);
        if (UserManager.getInstance().hasUser()) {
            int userId = UserManager.getInstance().getUser().user_id;
            presenter.loadBookPage(userId,false);

        }
    }



    @Override
    public void updateDownloadState(boolean b, int type) {
        // Type 1 clears "userhelf" and type 2 clears "issysshelf", so the next resetLazyState
        // skips that online sync. Any other type changes nothing.
        if (type==1){
            PrefsUtils.putBoolean2(getContext(),"userhelf",false);
            presenter.loadLocalBookShelf();


        }else if (type==2){
            PrefsUtils.putBoolean2(getContext(),"issysshelf",false);
            presenter.loadLocalBookShelf();
        }


    }



    @Override
    public void showMessage(String message) {
        // The message text is not shown; every call switches the list to the no-network view,
        // whose retry reloads.
        emptyStateHelper.showNoNetwork();
    }
}
