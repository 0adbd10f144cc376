/*
 * Ties a fragment's view lifecycle to a presenter: the presenter outlives view rebuilds, while
 * ButterKnife bindings live only as long as each view.
 */
package com.mirotro.academy.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates provideLayoutId(), binds it with ButterKnife, creates and
 * attaches the presenter (createPresenter() may return null), then calls initRootView(root),
 * initView() and initData() in that order.
 */
public abstract class BasePresenterFragment<V, P extends BasePresenter<V>> extends Fragment {

    protected P presenter;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(provideLayoutId(), container, false);
        // Bound before the presenter is attached and before the init hooks, so @Bind fields are
        // set when any of them run.
        ButterKnife.bind(this, root);
        // Created once per fragment instance; a rebuilt view, for example after leaving a pager's
        // offscreen range, reuses it.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            // The cast is unchecked: the subclass itself must implement V.
            presenter.attachView((V) this);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRootView(view);
        initView();
        initData();
    }

    protected abstract int provideLayoutId();

    protected abstract P createPresenter();

    public void initRootView(View root) {
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, @Bind fields are null until the next onCreateView, while the presenter stays
        // attached through that gap.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
