/*
 * Copies four views from a CommListActivity layout into the target's fields and clears them again.
 * bind looks each id up under source with findRequiredView, which throws when the id is absent,
 * then castView assigns the view to the field's type. unbind sets the same four fields back to
 * null, so the activity no longer holds those views.
 */
package com.mirotro.academy.ui.listpage;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class CommListActivity$$ViewBinder<T extends CommListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_comm, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_comm, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToobar'");
        target.mToobar = finder.castView(view, R.id.toobar_shelf, "field 'mToobar'");
        view = finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'");
        target.mToobarTitle = finder.castView(view, R.id.toobar_title, "field 'mToobarTitle'");
    }

    @Override public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mToobar = null;
        target.mToobarTitle = null;
    }
}
