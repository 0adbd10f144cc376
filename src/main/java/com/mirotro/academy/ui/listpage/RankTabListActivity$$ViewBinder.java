/*
 * Fills the activity's view fields from its layout and clears them again. bind finds each required
 * view by id in source and casts it to the field's type, while unbind sets the same seven fields
 * back to null.
 */
package com.mirotro.academy.ui.listpage;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class RankTabListActivity$$ViewBinder<T extends RankTabListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field in the error ButterKnife raises when the id is
        // not present in the layout.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.vp_comm, "field 'mRecyclerView'"), R.id.vp_comm, "field 'mRecyclerView'");
        target.mLineRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.vp_comm_right, "field 'mLineRecyclerView'"), R.id.vp_comm_right, "field 'mLineRecyclerView'");
        target.mToobar = finder.castView((View) finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToobar'"), R.id.toobar_shelf, "field 'mToobar'");
        target.mToobarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'"), R.id.toobar_title, "field 'mToobarTitle'");
        target.mTvYueCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_yue_count, "field 'mTvYueCount'"), R.id.tv_yue_count, "field 'mTvYueCount'");
        target.tv_yuebang_1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_yuebang_1, "field 'tv_yuebang_1'"), R.id.tv_yuebang_1, "field 'tv_yuebang_1'");
        // This field is declared as a plain View, so the found view is assigned without a cast.
        target.tv_yuebang_2 = (View) finder.findRequiredView(source, R.id.tv_yuebang_2, "field 'tv_yuebang_2'");
    }

    @Override
    public void unbind(T target) {
        // These are the same fields bind set, so after unbind the activity holds none of those
        // views.
        target.mRecyclerView = null;
        target.mLineRecyclerView = null;
        target.mToobar = null;
        target.mToobarTitle = null;
        target.mTvYueCount = null;
        target.tv_yuebang_1 = null;
        target.tv_yuebang_2 = null;
    }
}
