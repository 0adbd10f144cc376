package com.mirotro.academy.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A fragment that loads when the user can see it. It counts as visible while its view exists, its
 * user-visible hint is set (a ViewPager sets it for the current page) and it is not hidden.
 * onFragmentFirstVisible() runs the first time it becomes visible after its view was built, and
 * onVisibilityChanged(boolean) runs on every change.
 */
public abstract class LazyLoadFragment<V, P extends BasePresenter<V>> extends BasePresenterFragment<V, P> {

    /** Free for subclasses to clear once their lazy load has started. */
    protected boolean isLazyLoadEnabled = true;

    private boolean viewCreated;
    private boolean visible;
    private boolean firstVisibleDone;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super, so initView and initData have run before the first visibility callback.
        viewCreated = true;
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May arrive before the view exists. viewCreated is still false then, so the fragment
        // counts as hidden until onViewCreated.
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        // Reset so a rebuilt view gets onFragmentFirstVisible again. No onVisibilityChanged(false)
        // is sent here.
        viewCreated = false;
        visible = false;
        firstVisibleDone = false;
        super.onDestroyView();
    }

    private void updateVisibility() {
        boolean nowVisible = viewCreated && getUserVisibleHint() && !isHidden();
        // Only changes are reported, so repeated hints with the same result cause no callbacks.
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible && !firstVisibleDone) {
            // Flagged before the callback, so a visibility change caused inside it cannot run it a
            // second time.
            firstVisibleDone = true;
            onFragmentFirstVisible();
        }
        onVisibilityChanged(nowVisible);
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onVisibilityChanged(boolean visible) {
    }
}
