/*
 * Connects RechargeActivity's toolbar, purchase list and toolbar title to views found by id in
 * source, and sets them back to null in unbind.
 */
package com.mirotro.academy.ui.mine.recharge;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

/**
 * ButterKnife for RechargeActivity complier class
 * Generated，Do not modify it
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // The field mRecyclerView is bound to the purchase_list id, not to an id of the same name.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.purchase_list, "field 'mRecyclerView'"), R.id.purchase_list, "field 'mRecyclerView'");
        target.mToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the bound views.
        target.toolbar = null;
        target.mRecyclerView = null;
        target.mToolbarTitle = null;
    }
}
