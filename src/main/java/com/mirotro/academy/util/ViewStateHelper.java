/*
 * Gives a RecyclerView three placeholder views, for empty data, no network and loading, and swaps
 * one in by passing it to the BaseQuickAdapter's setEmptyView. The views are inflated once in the
 * constructor. Each show call acts only when the RecyclerView's current adapter is a
 * BaseQuickAdapter, so the adapter must be attached before the calls.
 */
package com.mirotro.academy.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvovo.app.R;

public class ViewStateHelper {
    private Context mContext;
    private RecyclerView recyclerView;
    private View emptyView;
    private View noNetworkView;
    private View loadingView;

    public ViewStateHelper(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.recyclerView = recyclerView;
        // The parent only supplies layout parameters; with attachToRoot false the views are not
        // added to it.
        this.emptyView = LayoutInflater.from(mContext).inflate(R.layout.xloading_empty_view, (ViewGroup) this.recyclerView.getParent(), false);
        this.noNetworkView = LayoutInflater.from(mContext).inflate(R.layout.xloading_no_network_view, (ViewGroup) this.recyclerView.getParent(), false);
        this.loadingView = LayoutInflater.from(mContext).inflate(R.layout.xloading_loading_view, (ViewGroup) this.recyclerView.getParent(),false);
    }

    /**
     * Replaces the empty view used by later showEmpty calls; a view already handed to the adapter
     * stays until the next show call. Returns this for chaining.
     */
    public ViewStateHelper setEmptyView2(View emptyView){
        this.emptyView = emptyView;
        return this;
    }

    public void showNoNetwork() {
        if (this.recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) this.recyclerView.getAdapter();
            adapter.setEmptyView(this.noNetworkView);
        } else {
            new Exception("You can't use ViewStateUtils");
        }
    }

    public void showLoading() {
        if (this.recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) this.recyclerView.getAdapter();
            adapter.setEmptyView(loadingView);
        } else {
            new Exception("You can't use ViewStateUtils");
        }
    }

    public void showEmpty() {
        if (this.recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) this.recyclerView.getAdapter();
            adapter.setEmptyView(this.emptyView);
        } else {
            new Exception("You can't use ViewStateUtils");
        }
    }

    /**
     * The constructor always inflates noNetworkView, so the view with id xloading_retry in that
     * layout gets the listener. setEmptyView2 does not affect it.
     */
    public ViewStateHelper setRetryListener(View.OnClickListener listener) {
        if (this.noNetworkView != null) {
            this.noNetworkView.findViewById(R.id.xloading_retry).setOnClickListener(listener);
        } else {
            new Exception("errorView is not Initialize ");
        }
        return this;
    }
}
