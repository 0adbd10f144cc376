/*
 * Fragment showing a spending ranking that loads once when first visible and again on
 * pull-to-refresh or retry. newInstance packs the ranking type and the result count into
 * arguments. initRootView reads them, hands the ranking type to the presenter, and wires up the
 * adapter, the refresh listener and the state view. Every load calls loadCarments(maxResult), and
 * the model answers through onCarmentLoaded or onError. There is no paging: each result replaces
 * the whole list.
 */
package com.mirotro.academy.ui.listpage.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.CarmentBean;
import com.mirotro.academy.ui.base.LazyLoadFragment;
import com.mirotro.academy.ui.listpage.adapter.CarmentRvAdapter;
import com.mirotro.academy.ui.listpage.callback.CarmentCallback;
import com.mirotro.academy.ui.listpage.model.CarmentModel;
import com.mirotro.academy.util.ViewStateHelper;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class CarmentRvFragment extends LazyLoadFragment<CarmentCallback, CarmentModel>
        implements CarmentCallback, SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.rv_comm)
    RecyclerView mRvComm;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private CarmentRvAdapter adapter;
    private ViewStateHelper stateLayout;
    private int rankingType;
    /**
     * The 50 only lasts until initRootView overwrites it from the arguments. Bundle.getInt returns
     * 0 if the key is missing.
     */
    private int maxResult = 50;

    /**
     * Create the fragment through this factory. initRootView reads getArguments() without a null
     * check, so a fragment built another way fails there.
     */
    public static CarmentRvFragment newInstance(int rankingType,int maxResult) {
        Bundle args = new Bundle();
        args.putInt("rankingType", rankingType);
        args.putInt("maxResult", maxResult);
        CarmentRvFragment fragment = new CarmentRvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initRootView(View rootView) {
        Bundle arguments = getArguments();
        rankingType = arguments.getInt("rankingType");
        maxResult = arguments.getInt("maxResult");
        // The category id is handed over before any load is started, since every loadCarments call
        // comes later.
        presenter.setCateId(rankingType);

        adapter = new CarmentRvAdapter(R.layout.item_garment);
        mRvComm.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        };
        mRvComm.addItemDecoration(itemDecoration);
        mRvComm.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // The state helper swaps the list for loading, empty or no-network views. Retry shows
        // loading and requests the same maxResult again.
        stateLayout = new ViewStateHelper(getContext(), mRvComm);
        stateLayout.setRetryListener(v -> {
            stateLayout.showLoading();
            presenter.loadCarments(maxResult);
        });
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Uses stateLayout and maxResult, so it relies on initRootView having run first.
        stateLayout.showLoading();
        presenter.loadCarments(maxResult);
    }

    @Override
    public void onRefresh() {
        // Both callbacks turn the spinner off again, whether the load succeeds or fails.
        swipeRefresh.setRefreshing(true);
        presenter.loadCarments(maxResult);
    }

    @Override
    protected CarmentModel createPresenter() {
        return new CarmentModel();
    }


    @Override
    public void onCarmentLoaded(CarmentBean carmentBean) {
        List<CarmentBean.ResBean.DataBean> data = carmentBean.getRes().getData();
        swipeRefresh.setRefreshing(false);
        // setNewData replaces the whole list. An empty result then shows the empty view instead of
        // a blank list.
        adapter.setNewData(data);
        if (data.size() == 0) {
            stateLayout.showEmpty();
        }

    }

    @Override
    public void onError(String msg) {
        swipeRefresh.setRefreshing(false);
        // Any failure, from the first load or a refresh, shows the no-network view with its retry.
        stateLayout.showNoNetwork();
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.comm_recyclerview;
    }

}
