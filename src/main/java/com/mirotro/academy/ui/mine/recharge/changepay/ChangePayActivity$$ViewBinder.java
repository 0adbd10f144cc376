/*
 * Binds the change-pay screen's views into the activity's fields and clears them again. bind looks
 * up each required view by id in the given source, casts it to the field's type and stores it on
 * the target. The quoted field names go into the failure message when a view is missing. unbind
 * sets the same three fields back to null.
 */
package com.mirotro.academy.ui.mine.recharge.changepay;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class ChangePayActivity$$ViewBinder<T extends ChangePayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.purchase_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.purchase_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.mRecyclerView = null;
        target.mToolbarTitle = null;
    }
}
