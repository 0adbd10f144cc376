/*
 * Finds the four views the fragment needs in its inflated layout and assigns each to its field,
 * cast to the field's type. unbind clears the same four fields.
 */
package com.mirotro.academy.ui.bookdetail.fansranking.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class RankingFansFragment$$ViewBinder<T extends RankingFansFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the error raised when the id cannot be found
        // in the layout.
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_comm, "field 'mRvComm'");
        target.mRvComm = finder.<RecyclerView>castView(view, R.id.rv_comm, "field 'mRvComm'");
        view = finder.findRequiredView(source, R.id.tv_yourank, "field 'tv_yourank'");
        target.tv_yourank = finder.<TextView>castView(view, R.id.tv_yourank, "field 'tv_yourank'");
        view = finder.findRequiredView(source, R.id.tv_yourank_count, "field 'tv_yourank_count'");
        target.tv_yourank_count = finder.<TextView>castView(view, R.id.tv_yourank_count, "field 'tv_yourank_count'");
    }

    /**
     * After this the view fields are null, so fragment code may use them only between bind and
     * unbind.
     */
    @Override public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRvComm = null;
        target.tv_yourank = null;
        target.tv_yourank_count = null;
    }
}
