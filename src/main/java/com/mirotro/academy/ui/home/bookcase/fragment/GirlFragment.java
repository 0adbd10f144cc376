/*
 * Builds the bookstore home list for one section from a chain of presenter callbacks. A load
 * starts with presenter.loadBanners() on the first visible pass, on pull-to-refresh or on retry,
 * and each of these first clears the shared items list. The presenter then answers through the
 * view callbacks: banners and navigation each add a row, navigation starts recommendation request
 * 0, and each recommendation callback adds a title row plus book rows and asks for the next index
 * until index 3. At that point a copy of items goes to the adapter. The section argument from
 * newInstance sets the presenter's category and is passed on to pages opened from navigation.
 */
package com.mirotro.academy.ui.home.bookcase.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.BannerBean;
import com.mirotro.academy.model.pojo.EditorRecommendationsBean;
import com.mirotro.academy.model.pojo.NavigationBean;
import com.mirotro.academy.model.pojo.OptimizeHomeBean;
import com.mirotro.academy.ui.base.LazyLoadFragment;
import com.mirotro.academy.ui.home.bookcase.adapter.MultipleItemQuickAdapter;
import com.mirotro.academy.ui.home.bookcase.presenter.BookcasePresenter;
import com.mirotro.academy.ui.home.bookcase.view.BookcaseView;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.CatchErrorManager;
import com.lzy.okgo.utils.OkLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：书城专区(男生、女生)的ItemFragment</p>
 * <p/>
 * 注：1.{@link #onRefresh()}用于重新刷新banner和导航以及编辑推荐<br>
 * 2.{@link #showNavigation(List)}显示导航和编辑推荐(分4次请求)<br>
 * <p/>
 */
public class GirlFragment extends LazyLoadFragment<BookcaseView, BookcasePresenter>
        implements BookcaseView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_content)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private ViewStateHelper loader;
    //数据集合
    List<OptimizeHomeBean> items = new ArrayList<>();
    private MultipleItemQuickAdapter adapter;
    /**
     * Section id read from the arguments, default 1; it is the presenter's category id and is
     * passed to the rank, class and list pages.
     */
    private int section;//分类

    @Override
    protected BookcasePresenter createPresenter() {
        return new BookcasePresenter();
    }

    /**
     * 初始化列表、适配器和刷新控件
     */
    @Override
    public void initRootView(View root) {
        super.initRootView(root);
        // getArguments() is only set when the fragment is built by newInstance; without it this
        // call throws.
        section = getArguments().getInt("section", 1);
        presenter.setCategoryId(section);

        loader = new ViewStateHelper(getContext(), mRecyclerView);
        // Four spans per row; each row's width comes from the span lookup below.
        mRecyclerView.setLayoutManager(new CatchErrorManager(getContext(), 4));
        mRecyclerView.setHasFixedSize(true);
        //创建一个MultipleItemQuickAdapter
        adapter = new MultipleItemQuickAdapter(getContext(), null);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Reads the adapter's data rather than items, so span sizes match the rows
                // actually shown.
                return adapter.getData().get(position).getSpanSize();
            }
        });
        // 开启加载动画
        adapter.openLoadAnimation(2);
        //空数据View 是否跟随HeadView沾满父控件
        adapter.setHeaderAndEmpty(true);

        mRecyclerView.setAdapter(adapter);
        //刷新
        swipeRefresh.setOnRefreshListener(this);
        // Must run after loader and adapter exist, since it attaches listeners to both.
        resetLazyState();
    }

    //设置重试监听和列表点击监听
    private void resetLazyState() {
        loader.setRetryListener(v -> {
            loader.showLoading();
            // Clearing before reloading keeps rows from the failed attempt from being added twice.
            items.clear();
            presenter.loadBanners();
        });

        adapter.setListener(new MultipleItemQuickAdapter.ItemClickListener() {
            @Override
            public void onBookClick(EditorRecommendationsBean.ResBean.DataBean b, int position) {
                if (b != null)
                    Navigator.openBookDetail(getContext(), b.getId());
            }

            @Override
            public void onNavigationClick(NavigationBean navigationBean) {
                if (navigationBean != null) {
                    navigationBean.getApp_link();
                    // Titles are matched as exact text: "排行" opens the rank list, "分类" the class
                    // grid, "免费" a list with key "free", and any other title a list with key
                    // "over".
                    if ( navigationBean.getTitle().equals("排行")) {  //跳转排行

                        Navigator.openRankList(getActivity(), section);
                    } else if ( navigationBean.getTitle().equals("分类")){  //跳转分类

                        Navigator.openClassGrid(getActivity(), section, navigationBean.getTitle());
                    }else if ( navigationBean.getTitle().equals("免费")){
                        OkLogger.d("okgo完结完结完结:");
                        Navigator.openCommList(getActivity(), "free", navigationBean.getTitle(), section);
                    }else {
                        Navigator.openCommList(getActivity(), "over", navigationBean.getTitle(), section);
                    }


                }
            }
        });
    }

    /**
     * 列表有数据时滚动到列表顶部
     */
    private void scrollToTop() {
        // The cast assumes CatchErrorManager is a LinearLayoutManager subtype.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.frag_home_book_city_comm;
    }

    //回调-banner
    @Override
    public void showBanners(List<BannerBean> banners) {
        // Banner row, built with type 0.
        items.add(new OptimizeHomeBean(0, banners));
    }


    //回调-navigation
    @Override
    public void showNavigation(List<NavigationBean> navigations) {
        items.add(new OptimizeHomeBean(navigations));
        // Starts the recommendation chain at index 0; it then runs 1, 2 and 3, four requests in
        // all.
        presenter.loadRecommendations(0);
    }


    //回调-recommendations
    @Override
    public void showEditorRecommendations(EditorRecommendationsBean rBean,int mPosotion) {
        String title;
        // Index decides title and row type: 1 gives "新书推荐" with type 1, 2 gives "热门连载" with type
        // 4, 3 gives "完本精选" and any other index gives "主编力荐", both keeping type 2.
        int type = 2;
        List<EditorRecommendationsBean.ResBean.DataBean> books = rBean.getRes().getData();

        if (mPosotion == 1) {
            title="新书推荐";
            type=1;
        } else if(mPosotion== 2){
            title="热门连载";
            type=4;
        }else if(mPosotion==3){
            title="完本精选";
        }else {
            title="主编力荐";
        }
        //新加的标题
        items.add(new OptimizeHomeBean(title, 1, false, 0));
        // Null books are skipped but keep their index, so books [a, null, c] add rows with
        // positions 0 and 2.
        for (int i = 0; i < books.size(); i++) {
            EditorRecommendationsBean.ResBean.DataBean book = books.get(i);
            if (book != null)
                items.add(new OptimizeHomeBean(type, book, i));
        }

        // Index 3 ends the chain; a copy is passed so that later clears of items do not change the
        // adapter's data.
        if (mPosotion==3){
            scrollToTop();//将列表滚到顶部
            swipeRefresh.setRefreshing(false);
            adapter.setNewData(new ArrayList<>(items));//新增数据
        }else {
            presenter.loadRecommendations(mPosotion+1);//每请求完一次recommendations，标记加1
        }

    }

    //回调-错误返回
    @Override
    public void showError(String msg) {
        // Any failure shows the no-network view; rows collected so far stay in items until the
        // next load clears them.
        loader.showNoNetwork();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        items.clear();
        swipeRefresh.setRefreshing(true);
        presenter.loadBanners();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Only the first visible pass while lazy loading is enabled loads data; clearing the flag
        // makes later changes, shown or hidden, just scroll to the top.
        if (visible && isLazyLoadEnabled) {
            OkLogger.d("加载数据！！！！select");
            isLazyLoadEnabled = false;
            loader.showLoading();
            items.clear();
            presenter.loadBanners();
        } else {
            scrollToTop();
        }

    }

    public static GirlFragment newInstance(int section) {
        GirlFragment girlFragment = new GirlFragment();
        Bundle args = new Bundle();
        args.putInt("section", section);
        girlFragment.setArguments(args);
        return girlFragment;
    }
}
