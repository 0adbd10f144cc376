/*
 * Gives bottom-sheet dialogs the same presenter wiring as the app's fragments, minus ButterKnife
 * binding, so subclasses find their own views.
 */
package com.mirotro.academy.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the bottom-sheet pages: inflates provideLayoutId() and creates and attaches the
 * presenter before the subclass's onViewCreated runs.
 */
public abstract class BasePresenterBottomSheetFragment<V, P extends BasePresenter<V>> extends BottomSheetDialogFragment {

    protected P presenter;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(provideLayoutId(), container, false);
        // The presenter is created only once per fragment instance and reused if the view is built
        // again.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            // Attached on every view creation; the unchecked cast needs the subclass itself to
            // implement V.
            presenter.attachView((V) this);
        }
        return root;
    }

    protected abstract int provideLayoutId();

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached only when the fragment itself is destroyed, not when its view goes.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
